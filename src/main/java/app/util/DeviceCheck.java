package app.util;

import android.net.wifi.WifiManager;

/**
 * Whether this device offers the system's own hotspot switch (WifiManager's hidden isWifiApEnabled), so the
 * Wi-Fi state around a hotspot can be left to the system; the callers restore it themselves when it is not.
 */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    public static boolean isAvailable() {
        try {
            WifiManager.class.getMethod("isWifiApEnabled");
            return true;
        } catch (NoSuchMethodException | RuntimeException e) {
            return false;
        }
    }
}
