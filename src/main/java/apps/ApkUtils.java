package apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** Reads an APK file that is not installed. */
public final class ApkUtils {
    private ApkUtils() {
    }

    /** The app icon inside the APK at path, or null when the file isn't a readable package. */
    public static Drawable getApkIcon(Context context, String path) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        // The package manager resolves the icon's resources from these paths.
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        try {
            return appInfo.loadIcon(packageManager);
        } catch (Exception e) {
            return null;
        }
    }
}
