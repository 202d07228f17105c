package app.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Whether this phone's Wi-Fi can use the 5 GHz band. */
public final class WifiBandChecker {
    private WifiBandChecker() {
    }

    public static boolean is5GhzSupported(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.is5GHzBandSupported();
    }

    /** Whether a hotspot of this phone may be announced on 5 GHz: the radio supports the band. */
    public static boolean isSupported(Context context) {
        return is5GhzSupported(context);
    }
}
