/*
 * Tracks whether the Wi‑Fi hotspot is off and, when it is on, tries to send the user to a settings
 * screen where it can be turned off. requestPermission walks the hotspotSettings intent URIs in
 * insertion order and launches the first one the PackageManager can resolve. onStart registers a
 * SystemEventReceiver of kind 0, which reports later hotspot state changes back through
 * notifyResult, and onStop unregisters it. The null check on receiver means repeated onStart calls
 * register only once, and onStop makes a fresh registration possible again.
 */
package app.hotspot;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import app.session.SessionManager;

import app.permission.PermissionManager;
import app.wifi2.WifiBandChecker;

import g1.w_2;

import java.net.URISyntaxException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import permission.check.PermissionCheck;
import permission.check.PermissionType;

public final class HotspotPermission extends PermissionCheck {
    /**
     * Registered on the application context while started and null otherwise, so it also marks
     * whether a registration is live.
     */
    public SystemEventReceiver receiver;

    // hotspot settings screens, tried in insertion order
    public final LinkedHashMap hotspotSettings = new LinkedHashMap();

    public HotspotPermission(PermissionManager manager) {
        super(manager);
        // Only the values are read by requestPermission, so the order of these puts decides which
        // screen wins when several resolve, with the "default" entry tried last.
        this.hotspotSettings.put("samsung", "#Intent;action=com.samsung.settings.WIFI_AP_SETTINGS;component=com.android.settings/.wifi.mobileap.WifiApSettings;end");
        this.hotspotSettings.put("oppo", "#Intent;action=android.settings.OPPO_WIFI_AP_SETTINGS;component=com.coloros.wirelesssettings/.wifi.OppoWifiSettingsActivity;end");
        this.hotspotSettings.put("lfy", "#Intent;component=com.android.settings/.wifi.HotspotSettings;end");
        this.hotspotSettings.put("default", "#Intent;component=com.android.settings/.TetherSettings;end");
    }

    @Override
    public final PermissionType getPermissionType() {
        // Pairs with checkPermission below, which passes when the hotspot is off.
        return PermissionType.HOTSPOT_OFF;
    }

    @Override
    public final boolean checkPermission(Context context) {
        // Reads the global hotspot state and ignores the context argument.
        return !WifiBandChecker.isHotspotEnabled();
    }

    @Override
    public final boolean onSettingsChanged(boolean z) {
        // True only on API 26 and above, whatever the argument.
        return Build.VERSION.SDK_INT >= 26;
    }

    @Override
    public final void requestPermission(PermissionFragment fragment) {
        // The hotspot is already off, so the method reports 1 and opens no screen.
        if (!WifiBandChecker.isHotspotEnabled()) {
            notifyResult(1);
            return;
        }
        // Reports 3 before trying any screen; if no entry launches, this method reports nothing
        // further and only the receiver can report later.
        notifyResult(3);
        LinkedHashMap linkedHashMap = this.hotspotSettings;
        Collection values = linkedHashMap.values();
        for (Object obj : values) {
            String string = (String) obj;
            Context context = ((w_2) fragment).n();
            if (!TextUtils.isEmpty(string)) {
                Intent intent = null;
                try {
                    // A malformed URI leaves intent null, and the entry is skipped.
                    intent = Intent.parseUri(string, 0);
                } catch (URISyntaxException e) {
                    // malformed entry, skip it
                }
                if (intent != null) {
                    PackageManager packageManager = context.getPackageManager();
                    // An entry launches only when its resolved activity also appears in the query
                    // result with the same class and package name. For example, an entry whose
                    // component is absent on the device resolves to null and the loop moves on to
                    // the next value.
                    ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 65536);
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
                    if (!(resolveInfo == null || queryIntentActivities == null)) {
                        if (queryIntentActivities.size() >= 1) {
                            int i = 0;
                            while (true) {
                                if (i >= queryIntentActivities.size()) {
                                    break;
                                }
                                ResolveInfo resolveInfo2 = queryIntentActivities.get(i);
                                if (resolveInfo2.activityInfo.name.equals(resolveInfo.activityInfo.name) && resolveInfo2.activityInfo.packageName.equals(resolveInfo.activityInfo.packageName)) {
                                    try {
                                        // Returning after the first successful start keeps later
                                        // entries from launching as well; if startActivity throws,
                                        // the inner loop breaks and the next entry is tried.
                                        context.startActivity(intent);
                                        return;
                                    } catch (Exception e) {
                                        break;
                                    }
                                } else {
                                    i++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        // Guards against registering a second receiver when onStart runs twice without onStop.
        if (this.receiver == null) {
            this.receiver = new SystemEventReceiver(0, this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            SessionManager.appContext.registerReceiver(this.receiver, intentFilter);
        }
    }

    @Override
    public final void onStop() {
        SystemEventReceiver receiver = this.receiver;
        if (receiver != null) {
            // Unregistering and clearing the field lets a later onStart register again.
            SessionManager.appContext.unregisterReceiver(receiver);
            this.receiver = null;
        }
    }
}
