package app.protocol;

import app.frame.BundleUtils;

/**
 * The host's status frame (type 2), read or notified on GattUuids.NOTIFY_UUID: mode 0 when the host has network
 * credentials to give, 1 while it has none yet (the client waits); mtu is the size of the credential frame, which
 * the client asks the link to carry before it reads GattUuids.READ_UUID.
 */
public final class StatusFrame extends BundleUtils {
    public int mode;
    public int mtu;

    public StatusFrame(int type) {
        super(type);
    }
}
