/*
 * Checks and requests one Android grant or device state, chosen by the integer index given at
 * construction. checkPermission answers whether the grant or state is already in place.
 * requestPermission either reports success at once or starts a runtime-permission request or a
 * system settings screen, and reports progress through notifyResult. getPermissionType maps the
 * same index to a PermissionType. All four switches use index values 0 to 11, and any other value
 * falls through to the write-settings branch, so the switches must be kept in step.
 */
package app.hotspot;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import app.session.SessionManager;

import app.callback.PermissionCallback;

import compat.NotificationStatus;
import compat.PermissionCompat;

import toast.Toast2;

import permission.check.PermissionCheck;
import permission.check.PermissionResultListener;
import permission.check.PermissionType;

import java.lang.reflect.Method;
import java.net.NetworkInterface;

// Result codes passed to notifyResult: 1 granted, 2 failed, 3 request started.
public final class SimplePermission extends PermissionCheck {
    public static final String[] CALENDAR_PERMISSIONS = new String[]{
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
    };
    public static final String[] CALL_LOG_PERMISSIONS = new String[]{
            android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.WRITE_CALL_LOG
    };
    public static final String[] CAMERA_PERMISSIONS = new String[]{android.Manifest.permission.CAMERA};
    public static final String[] CONTACTS_PERMISSIONS = new String[]{android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.WRITE_CONTACTS
    };

    public static final String[] NEARBY_PERMISSIONS = new String[]{
            android.Manifest.permission.NEARBY_WIFI_DEVICES
    };
    public static final String[] SMS_PERMISSIONS = new String[]{
            android.Manifest.permission.READ_SMS
    };

    public static final String[] STORAGE_PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Selects the branch in every switch: 0 calendar, 1 call log, 2 camera, 3 contacts, 4 nearby
     * Wi-Fi, 5 SMS, 6 storage, 7 app location, 8 system location, 9 notifications, 10 overlay, 11
     * VPN, and anything else write settings, matching what getPermissionType returns.
     */
    public final int index;

    public SimplePermission(PermissionResultListener listener, int type) {
        super(listener);
        index = type;
    }

    /**
     * Has no side effects. Indexes 0–3, 5 and 6 return com.bumptech.glide.c_2.r on their group
     * array, and 7 does the same on a one-element fine-location array. The other indexes read
     * system settings, app ops or network interfaces directly.
     */
    @Override
    public final boolean checkPermission(Context context) {
        switch (index) {
            case 0:
                return com.bumptech.glide.c_2.r(context, CALENDAR_PERMISSIONS);
            case 1:
                return com.bumptech.glide.c_2.r(context, CALL_LOG_PERMISSIONS);
            case 2:
                return com.bumptech.glide.c_2.r(context, CAMERA_PERMISSIONS);
            case 3:
                return com.bumptech.glide.c_2.r(context, CONTACTS_PERMISSIONS);
            case 4:
                // NEARBY_WIFI_DEVICES exists only from API 33, so older releases report this one
                // as granted without asking.
                if (Build.VERSION.SDK_INT < 33) {
                    return true;
                }
                return com.bumptech.glide.c_2.r(context, NEARBY_PERMISSIONS);
            case 5:
                return com.bumptech.glide.c_2.r(context, SMS_PERMISSIONS);
            case 6:
                return com.bumptech.glide.c_2.r(context, STORAGE_PERMISSIONS);
            case 7:
                return com.bumptech.glide.c_2.r(context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
            case 8:
                // Reads the secure location_mode setting and treats an absent value as off. Any
                // mode other than off counts as enabled, so high-accuracy and battery-saving modes
                // both return true.
                int mode = Settings.Secure.getInt(context.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_OFF);
                if (mode != Settings.Secure.LOCATION_MODE_OFF) {
                    return true;
                }

                return false;
            case 9:
                int sdk = Build.VERSION.SDK_INT;
                try {
                    // From API 26 the check goes to NotificationStatus. Older releases call
                    // AppOpsManager.checkOpNoThrow, looked up by reflection, with the op code 11
                    // passed as given.
                    if (sdk >= 26) {
                        NotificationStatus support = new NotificationStatus(context);

                        return support.isEnabled();
                    }
                    Class<AppOpsManager> clazz = AppOpsManager.class;
                    Method checkOp = clazz.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                    Integer op = 11;
                    AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo infos = context.getApplicationInfo();

                    // Returns true only when the mode for this app's uid and package equals
                    // MODE_ALLOWED. Any reflection or invocation failure lands in the catch and
                    // reports not enabled.
                    int result = (Integer) checkOp.invoke(manager, op, infos.uid, infos.packageName);

                    return result == AppOpsManager.MODE_ALLOWED;
                } catch (Exception e) {

                    return false;
                }
            case 10:
                return Settings.canDrawOverlays(context);
            case 11:
                try {
                    // Returns true when no interface named tun0 exists or it exists but is down.
                    // An exception while querying is treated the same way, so the check passes.
                    NetworkInterface intf = NetworkInterface.getByName("tun0");
                    return (intf == null || !intf.isUp());
                } catch (Exception e) {

                    return true;
                }
            default:
                // Every index outside 0–11 reaches here and reports the WRITE_SETTINGS grant.
                return Settings.System.canWrite(context);
        }
    }

    /**
     * Reports 1 at once when the grant is already present. Otherwise it usually reports 3 and
     * hands off to a runtime request through PermissionCallback or to a settings screen. Most
     * branches report 2 when the launch throws.
     */
    @Override
    public final void requestPermission(PermissionFragment fragment) {
        switch (index) {
            case 0:
                Context context = fragment.getContext();
                if (com.bumptech.glide.c_2.r(context, CALENDAR_PERMISSIONS)) {
                    notifyResult(1);

                    return;
                } else {
                    notifyResult(3);
                    // Each group passes its own code to PermissionCallback along with this
                    // instance and the fragment: 16 for calendar up to 23 for storage, with 20
                    // used by location.
                    app.callback.PermissionRequests.request(fragment, CALENDAR_PERMISSIONS, new PermissionCallback(this, fragment, 16, false));

                    return;
                }
            case 1:
                context = fragment.getContext();
                if (com.bumptech.glide.c_2.r(context, CALL_LOG_PERMISSIONS)) {
                    notifyResult(1);

                    return;
                } else {
                    notifyResult(3);
                    app.callback.PermissionRequests.request(fragment, CALL_LOG_PERMISSIONS, new PermissionCallback(this, fragment, 17, false));

                    return;
                }
            case 2:
                context = fragment.getContext();
                if (com.bumptech.glide.c_2.r(context, CAMERA_PERMISSIONS)) {
                    notifyResult(1);

                    return;
                } else {
                    notifyResult(3);
                    app.callback.PermissionRequests.request(fragment, CAMERA_PERMISSIONS, new PermissionCallback(this, fragment, 18, false));

                    return;
                }
            case 3:
                context = fragment.getContext();
                if (com.bumptech.glide.c_2.r(context, CONTACTS_PERMISSIONS)) {
                    notifyResult(1);

                    return;
                } else {
                    notifyResult(3);
                    app.callback.PermissionRequests.request(fragment, CONTACTS_PERMISSIONS, new PermissionCallback(this, fragment, 19, false));

                    return;
                }
            case 4:
                context = fragment.getContext();
                if (com.bumptech.glide.c_2.r(context, NEARBY_PERMISSIONS)) {
                    notifyResult(1);

                    return;
                } else {
                    notifyResult(3);
                    app.callback.PermissionRequests.request(fragment, NEARBY_PERMISSIONS, new PermissionCallback(this, fragment, 21, false));

                    return;
                }
            case 5:
                context = fragment.getContext();
                if (com.bumptech.glide.c_2.r(context, SMS_PERMISSIONS)) {
                    notifyResult(1);

                    return;
                } else {
                    notifyResult(3);
                    app.callback.PermissionRequests.request(fragment, SMS_PERMISSIONS, new PermissionCallback(this, fragment, 22, false));

                    return;
                }
            case 6:
                context = fragment.getContext();
                if (com.bumptech.glide.c_2.r(context, STORAGE_PERMISSIONS)) {
                    notifyResult(1);

                    return;
                } else {
                    notifyResult(3);
                    app.callback.PermissionRequests.request(fragment, STORAGE_PERMISSIONS, new PermissionCallback(this, fragment, 23, false));

                    return;
                }
            case 7:
                context = fragment.getContext();
                String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
                boolean granted = false;
                // A null context, or any Throwable from PermissionCompat, leaves granted false, so
                // the request is still issued instead of failing.
                if (context != null) {
                    try {
                        granted = PermissionCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                    } catch (Throwable ignored2) {
                    }
                }
                if (granted) {
                    notifyResult(1);

                    return;
                }
                // Requests with code 20. No code 3 is reported before this request, unlike the
                // group branches above.
                app.callback.PermissionRequests.request(fragment, new String[]{permission}, new PermissionCallback(this, fragment, 20, false));

                return;
            case 8:
                // Runs the same test as checkPermission's case 8, with 0 as the off value. When
                // location is off it reports 3 and opens the location source settings through the
                // hosting activity.
                int mode = Settings.Secure.getInt(fragment.getContext().getContentResolver(), "location_mode", 0);
                if (mode != 0) {
                    notifyResult(1);

                    return;
                }
                try {
                    notifyResult(3);

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    fragment.getActivity().startActivity(intent);

                } catch (Exception ignored3) {

                    // A failed launch, such as a null activity or no matching settings screen,
                    // shows a toast and then reports 2.
                    Toast2.show(R.string.permission_toast_location_failed);
                    notifyResult(2);
                }

                return;
            case 9:
                return;
            case 10:
                Intent intent2;
                try {

                    notifyResult(3);

                    // Opens the overlay settings screen scoped to this app through a package: URI,
                    // started from the fragment itself rather than from its activity.
                    intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fragment.getContext().getPackageName()));

                    fragment.startActivity(intent2);

                } catch (Exception ignored4) {

                    notifyResult(2);
                    Toast2.show(R.string.permission_toast_system_alert_failed);

                }

                return;
            case 11:
                // An exception while looking up tun0 leaves vpnUp false, so the branch reports 1
                // as if no tunnel were active.
                boolean vpnUp = false;
                try {
                    NetworkInterface intf = NetworkInterface.getByName("tun0");
                    vpnUp = intf != null && intf.isUp();
                } catch (Exception ignored5) {

                }
                if (vpnUp) {
                    // With the tunnel up, it reports 3 and opens VPN settings through the
                    // activity, then reports 2 if that launch throws.
                    Intent vpnIntent = new Intent("android.net.vpn.SETTINGS");
                    try {
                        notifyResult(3);
                        fragment.getActivity().startActivity(vpnIntent);
                    } catch (Exception ignored6) {

                        notifyResult(2);
                    }

                    return;
                }
                notifyResult(1);

                return;
            default:
                // The check uses the process-wide SessionManager.appContext, while the launch
                // below uses the fragment's context.
                Context context2 = SessionManager.appContext;
                if (Settings.System.canWrite(context2)) {
                    notifyResult(1);
                    return;
                } else {
                    notifyResult(3);

                    Context context3 = fragment.getContext();
                    try {
                        Intent settingIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        settingIntent.setData(Uri.parse("package:" + context3.getPackageName()));
                        // FLAG_ACTIVITY_NEW_TASK lets the launch go through a Context that may not
                        // be an Activity.
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context3.startActivity(settingIntent);
                    } catch (Exception ignored5) {
                        // If the launch throws, the fragment context is handed to c_2.t. No code 2
                        // is reported on this path.
                        com.bumptech.glide.c_2.t(context3);
                    }
                }
        }
    }

    /**
     * Maps the incoming flag to a result per index, partly by release. Index 6 returns true only
     * when permission is false on API 28 or lower. Index 10 returns true only when permission is
     * true on API 29 or higher. Indexes 7 and 8 return true on API 26 or higher whatever the flag.
     * The default branch requires false on API 25 or lower.
     */
    @Override
    public final boolean onSettingsChanged(boolean permission) {
        switch (index) {
            case 0:
            case 1:
                return true;
            case 2:
                return permission;
            case 3:
                return true;
            case 4:
                if (Build.VERSION.SDK_INT < 33) {
                    return false;
                }
                return true;
            case 5:
                return true;
            case 6:
                return !permission && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
            case 7:
                return permission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            case 8:
                return permission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            case 9:
                return true;
            case 10:
                return permission && Build.VERSION.SDK_INT >= 29;
            case 11:
                return true;
            default:
                return !permission && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
        }
    }

    /**
     * Any value outside 0–11 yields WRITE_SETTINGS, the same fallback the other switches use.
     */
    @Override
    public final PermissionType getPermissionType() {
        switch (index) {
            case 0:
                return PermissionType.CALENDAR;
            case 1:
                return PermissionType.CALL_LOG;
            case 2:
                return PermissionType.CAMERA;
            case 3:
                return PermissionType.CONTACTS;
            case 4:
                return PermissionType.NEARBY;
            case 5:
                return PermissionType.SMS;
            case 6:
                return PermissionType.WRITE_STORAGE;
            case 7:
                return PermissionType.LOCATION_APP;
            case 8:
                return PermissionType.LOCATION_SYSTEM;
            case 9:
                return PermissionType.NOTICE;
            case 10:
                return PermissionType.SYSTEM_ALERT;
            case 11:
                return PermissionType.VPN_OFF;
            default:
                return PermissionType.WRITE_SETTINGS;
        }
    }

    private void handleFragment(PermissionFragment fragment) {
    }
}
