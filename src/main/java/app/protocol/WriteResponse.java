package app.protocol;

import app.frame.BundleUtils;

/**
 * The client's frame (type 1), written to GattUuids.NOTIFY_UUID once it subscribed: acked carries whether the client
 * can join a 5 GHz network.
 */
public final class WriteResponse extends BundleUtils {
    public boolean acked;

    public WriteResponse(int type) {
        super(type);
    }
}
