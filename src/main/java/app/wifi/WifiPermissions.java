package app.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** What the link needs from the system for Wi-Fi: the permission to see and join networks, and Wi-Fi Direct. */
public final class WifiPermissions {
    private WifiPermissions() {
    }

    /**
     * Whether the app may see Wi-Fi networks and their names: fine location, and from API 33 also nearby Wi-Fi
     * devices.
     */
    public static boolean hasPermission(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission(Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED;
    }

    /** Same as hasPermission (the startup check's name for it). */
    public static boolean isGranted(Context context) {
        return hasPermission(context);
    }

    /** Whether the phone has Wi-Fi Direct. */
    public static boolean supportsWidi(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT);
    }
}
