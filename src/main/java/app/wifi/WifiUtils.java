package app.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The Wi-Fi network the phone is on. */
public final class WifiUtils {
    private WifiUtils() {
    }

    /**
     * The current network's name without the quotes the system puts around it; null when Wi-Fi is off or not
     * joined. Without the location permission the system answers "&lt;unknown ssid&gt;", which is returned as is.
     */
    public static String currentSsid(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info;
        try {
            info = wifi.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
        if (info == null || info.getSSID() == null) {
            return null;
        }
        return hotspot.SsidUtils.unquote(info.getSSID());
    }
}
