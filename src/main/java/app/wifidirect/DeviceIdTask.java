/*
 * Builds a network name from the password, device name and mode each time the mode is set. A task
 * made from ChannelOptions keeps the name and shortens it past 22 characters; one made from a
 * WifiConnectionManager stores it and also hands it, with itself, to that manager's hotspot
 * controller when there is one, clearing the controller's cached config.
 */
package app.wifidirect;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import app.wifi.WifiBandChecker;
import app.wifi2.HotspotController;
import app.wifi2.WifiConnectionManager;
import hotspot.FileNameUtils;
import device.PasswordState;

public final class DeviceIdTask extends PasswordState {
    public final int kind;
    public final Object target;

    public DeviceIdTask(ChannelOptions manager) {
        super(1);
        kind = 0;
        this.target = manager;
    }

    public DeviceIdTask(WifiConnectionManager manager, Context context) {
        super(1);
        kind = 1;
        this.target = manager;
        WifiBandChecker.is5GhzSupported(context);
    }

    @Override
    public final void setMode(int mode) {
        switch(this.kind) {
            case 0:
                // The mode is stored before generateId, which reads it.
                this.mode = mode;
                this.generateId();
                break;
            default:
                this.mode = mode;
                WifiConnectionManager b = (WifiConnectionManager)target;
                String name = this.networkName = FileNameUtils.buildName(b.context, this.password, this.deviceName, mode);
                HotspotController controller = b.netController;
                if (controller != null) {
                    controller.nameTask = this;
                    controller.networkName = name;
                    controller.cachedConfig = null;
                }
                break;
        }

    }

    public void generateId() {
        Context appContext = ((ChannelOptions)target).context;
        String password = this.password;
        String networkName = FileNameUtils.buildName(appContext, password, this.deviceName, this.mode);

        // Shorten long names by replacing the part after the first '-' with an encoded hash
        if (networkName.length() > 22) {
            // With no '-' the whole name becomes the prefix.
            String[] nameParts = networkName.split(String.valueOf('-'));

            String prefix = nameParts[0];
            // Hash bytes that fit in 21 minus the prefix length as whole 4-character Base64 groups
            // of 3 bytes: a 10-character prefix gives 11 / 4 * 3 = 6 bytes, so a hash string of 6
            // single-byte characters encodes to 8 characters and the name has 19.
            int hashLength = (21 - prefix.length()) / 4 * 3;
            String hash = FileNameUtils.shortHash(hashLength, password);

            String encodedHash;
            try {
                // Flag 3 sets NO_PADDING and NO_WRAP, so no '=' or line break enters the name.
                encodedHash = Base64.encodeToString(hash.getBytes("UTF-8"), 3);
            } catch (AssertionError | UnsupportedEncodingException e) {
                encodedHash = "unknown";
            }
            networkName = nameParts[0] + '-' + encodedHash;
        }

        this.networkName = networkName;
    }
}
