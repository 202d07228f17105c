package app.compat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's store of Wi-Fi settings that outlive the process: the hotspot configuration the user had before
 * the app changed it ("user_config"), the SSID the app gave its own hotspot ("our_ssid") and the last host
 * SSID this phone joined ("peer_ssid").
 */
public final class SpUtilsCompat {
    private SpUtilsCompat() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("wifi_settings", Context.MODE_PRIVATE);
    }
}
