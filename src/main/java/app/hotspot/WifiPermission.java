/*
 * Checks that Wi‑Fi is on and, when it is not, tries to turn it on, reporting progress through
 * notifyResult. requestPermission first switches the hotspot off where WifiBandChecker supports
 * it. It then enables Wi‑Fi directly below API 29, or opens the system Wi‑Fi panel from API 29 on.
 * A kind‑1 SystemEventReceiver registered in onStart reports the state changes that follow, and
 * onStart and onStop pair up the same way as in HotspotPermission.
 */
package app.hotspot;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import app.session.SessionManager;
import app.wifi2.WifiBandChecker;

import g1.w_2;

import permission.check.PermissionCheck;
import permission.check.PermissionResultListener;
import permission.check.PermissionType;

public final class WifiPermission extends PermissionCheck {
    public SystemEventReceiver receiver;

    public WifiPermission(PermissionResultListener listener) {
        super(listener);
    }

    @Override
    public final PermissionType getPermissionType() {
        return PermissionType.WIFI;
    }

    @Override
    public final boolean checkPermission(Context context) {
        // Passes only when a WifiManager exists and reports Wi‑Fi enabled; a null manager counts
        // as not passing.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onSettingsChanged(boolean z) {
        // Always true, whatever the argument.
        return true;
    }

    @Override
    public final void requestPermission(PermissionFragment fragment) {
        boolean flag;
        Intent intent;
        WifiManager wifiManager = (WifiManager) ((w_2) fragment).n().getApplicationContext().getSystemService("wifi");
        // Without a WifiManager nothing can be done, so the method reports 2 and stops.
        if (wifiManager == null) {
            notifyResult(2);
            return;
        } else if (wifiManager.getWifiState() == 3) {
            notifyResult(1);
            return;
        } else {
            // Reports 3 before anything is changed.
            notifyResult(3);
            Context context = ((w_2) fragment).n();
            WifiBandChecker bandChecker = null;
            if (WifiBandChecker.isSupported()) {
                bandChecker = new WifiBandChecker(wifiManager);
            }
            if (bandChecker != null) {
                // Where WifiBandChecker is not supported, the hotspot is left as it is.
                bandChecker.setHotspotEnabled(null, false);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    // On API 26 and above the calling thread pauses 500 ms after the hotspot
                    // request; an interruption is ignored and flag is still true.
                    Thread.sleep(500);
                    flag = true;
                } catch (InterruptedException e) {
                    flag = true;
                }
            } else {
                flag = true;
            }
            if (Build.VERSION.SDK_INT < 29) {
                // Below API 29, flag takes setWifiEnabled's return value, and false leads to the
                // report of 2 below.
                flag = wifiManager.setWifiEnabled(true);
            } else {
                // apps can no longer toggle Wi-Fi directly, open the system panel instead
                if (Build.VERSION.SDK_INT < 29) {
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                } else if (Build.VERSION.SDK_INT < 33) {
                    intent = new Intent("android.settings.panel.action.WIFI");
                } else {
                    intent = new Intent("android.settings.panel.action.WIFI");
                }
                // From API 29 on, flag stays true, so only the receiver reports the outcome.
                context.startActivity(intent);
            }
            if (!flag) {
                notifyResult(2);
            }
        }
    }

    @Override
    public final void onStart() {
        if (this.receiver == null) {
            this.receiver = new SystemEventReceiver(1, this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            SessionManager.appContext.registerReceiver(this.receiver, intentFilter);
        }
    }

    @Override
    public final void onStop() {
        SystemEventReceiver receiver = this.receiver;
        if (receiver != null) {
            SessionManager.appContext.unregisterReceiver(receiver);
            this.receiver = null;
        }
    }
}
