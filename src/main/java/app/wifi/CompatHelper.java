package app.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.WindowManager;

/**
 * Hotspot-side helpers: whether this phone can open its own (local-only) hotspot, and the full
 * window brightness the host screen uses while its QR code shows.
 */
public final class CompatHelper {
    private CompatHelper() {
    }

    /**
     * True when the phone can run a local-only hotspot: API 26 or higher, with Wi-Fi hardware and
     * a Wi-Fi service.
     */
    public static boolean checkSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Context app = context.getApplicationContext();
        return app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI)
                && app.getSystemService(Context.WIFI_SERVICE) != null;
    }

    /**
     * Sets the window to full brightness so the other phone's camera reads the QR code; the host
     * screen gives the window its own brightness back (BRIGHTNESS_OVERRIDE_NONE) when it pauses.
     * Does nothing for a finishing or destroyed activity.
     */
    public static void adjustScreenBrightness(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(attributes);
    }

    /** The media type that text names (as OkHttp's toMediaTypeOrNull), or null when text isn't one. */
    public static http.MediaType parseMediaTypeOrNull(String text) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(text);
        return type == null ? null : new http.MediaType(type);
    }
}
