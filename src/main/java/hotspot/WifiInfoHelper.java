package hotspot;

import android.content.Context;

import app.wifi.WifiUtils;

/** The name of the Wi-Fi network the phone is on, as the host screen shows it. */
public final class WifiInfoHelper {
    private WifiInfoHelper() {
    }

    public static String currentSsid(Context context) {
        return WifiUtils.currentSsid(context);
    }
}
