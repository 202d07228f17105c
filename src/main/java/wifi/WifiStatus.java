package wifi;

import java.util.ArrayList;

/**
 * The other phones seen over the radios in this run. Cleared when the Wi-Fi side is set up afresh and when the link
 * is torn down with Bluetooth off.
 */
public final class WifiStatus {
    public static final ArrayList<Object> knownDevices = new ArrayList<>();

    private WifiStatus() {
    }

    public static void reset() {
        synchronized (knownDevices) {
            knownDevices.clear();
        }
    }
}
