/*
 * Dispatches every broadcast by the kind fixed at construction, which also decides the type that
 * owner is cast to. Kinds 0 and 1 turn hotspot and Wi‑Fi state broadcasts into notifyResult calls
 * on HotspotPermission and WifiPermission. Kind 6 refreshes the install state of one entry in an
 * AppInstallDialog, and kinds 2 to 5 pass the event to their owner. Kinds 7 to 11, and any other
 * value, only queue a DispatchRunnable or WifiTask carrying the intent on SessionManager.executor.
 * The owner must match the kind, otherwise the cast in onReceive throws ClassCastException.
 */
package app.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.b1_2;

import animation.AnimationInfoHolder;

import appinstall.AppInstallDialog;
import appinstall.AppInstallItem;
import appinstall.TaskStatus;
import app.executor.DispatchRunnable;
import app.session.SessionManager;
import app.wifi2.WifiTask;

import callback.ReceiverCallback;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import ka.Intrinsics;

import monitor.StateMonitor;
import monitor.StateMonitorTask;

import permission.check.PermissionCheck;

import power.PowerStateListener;

import w9.j_2;

public final class SystemEventReceiver extends BroadcastReceiver {
    /**
     * Chosen by whoever creates the receiver: HotspotPermission passes 0 and WifiPermission passes
     * 1.
     */
    public final int kind;
    /**
     * Read only through the cast that matches kind; kinds 7 and above never touch it.
     */
    public final Object owner;

    public SystemEventReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onReceive(Context context, final Intent intent) {
        switch (this.kind) {
            case 0:
                PermissionCheck permission = (HotspotPermission) owner;
                String action = intent.getAction();
                if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                    // A missing extra defaults to 4, which the shift leaves at 4, so no branch
                    // matches and nothing is reported.
                    int state = intent.getIntExtra("wifi_state", 4);
                    int state_flag = state;
                    // shift plain WIFI_STATE_* values onto the WIFI_AP_STATE_* range
                    if (state >= 0 && state <= 3) {
                        state_flag += 10;
                    }
                    // Worked cases: a raw 3 becomes 13 and reports 2; a raw 1 becomes 11 and
                    // reports 1, as does 14; 10 and 12 report nothing.
                    if (state_flag == 13) {
                        permission.notifyResult(2);

                    } else if (state_flag == 11 || state_flag == 14) {
                        permission.notifyResult(1);
                    }
                }
                return;
            case 1:
                PermissionCheck permission1 = (WifiPermission) owner;
                if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                    intent.getIntExtra("previous_wifi_state", 4);
                    int state2 = intent.getIntExtra("wifi_state", 4);
                    // Wi‑Fi state 3 reports 1 and state 1 reports 2; any other value, including
                    // the default 4, reports nothing.
                    if (state2 == 3) {
                        permission1.notifyResult(1);
                        return;
                    } else if (state2 == 1) {
                        permission1.notifyResult(2);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 2:
                ((AnimationInfoHolder) owner).update();
                return;
            case 3:
                StateMonitor task = (StateMonitor) owner;
                Executor monitorExecutor = StateMonitor.executor;
                // The work is queued on StateMonitor's static executor rather than run inside
                // onReceive.
                StateMonitorTask runnable = new StateMonitorTask(task, 2);
                monitorExecutor.execute(runnable);
                return;
            case 4:
                String action2 = intent.getAction();
                if ("android.intent.action.BATTERY_CHANGED".equals(action2)) {
                    // True when the "plugged" extra is 0, or missing and therefore -1; the value
                    // is posted to the owner's handler together with this receiver.
                    boolean isExternal = intent.getIntExtra("plugged", -1) <= 0;
                    ((PowerStateListener) owner).handler.post(new ReceiverCallback(2, this, isExternal));
                    return;
                }
                return;
            case 5:
                try {
                    // Any Throwable raised while the owner handles the broadcast is swallowed here
                    // and does not leave onReceive.
                    b1_2.a((b1_2) owner, context, intent);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 6:
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // For package broadcasts the data URI's scheme-specific part is the
                        // package name, which is matched against the dialog's items below.
                        String pkg = data.getSchemeSpecificPart();
                        if (pkg == null) {
                            return;
                        } else {
                            String action3 = intent.getAction();
                            if (action3 == null) {
                                return;
                            } else {
                                // The hash switch narrows the candidates and each equals call
                                // confirms the match; only PACKAGE_REPLACED, PACKAGE_REMOVED and
                                // PACKAGE_ADDED go on, and any other action returns.
                                switch (action3.hashCode()) {
                                    case -810471698:
                                        if (action3.equals("android.intent.action.PACKAGE_REPLACED")) {
                                            break;
                                        } else {
                                            return;
                                        }
                                    case 525384130:
                                        if (action3.equals("android.intent.action.PACKAGE_REMOVED")) {
                                            break;
                                        } else {
                                            return;
                                        }
                                    case 1544582882:
                                        if (action3.equals("android.intent.action.PACKAGE_ADDED")) {
                                            break;
                                        } else {
                                            return;
                                        }
                                    default:
                                        return;
                                }
                                AppInstallDialog dialog = (AppInstallDialog) owner;
                                Iterator<AppInstallItem> iterator = dialog.apps.iterator();
                                // A linear search finds the first item with a matching
                                // packageName; index becomes -1 when none matches, so packages the
                                // dialog does not list are ignored.
                                int index = 0;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        index = -1;
                                        break;
                                    } else if (Intrinsics.a(iterator.next().packageName, pkg)) {
                                        break;
                                    } else {
                                        index++;
                                    }
                                }
                                if (index == -1) {
                                    return;
                                } else {
                                    PackageManager pm = dialog.U().getPackageManager();
                                    AppInstallItem item = dialog.apps.get(index);
                                    TaskStatus status2 = TaskStatus.UNINSTALLED;
                                    try {
                                        // Worked cases: with item.apkVersionCode 12, an installed
                                        // version 10 gives UPDATE, an installed 12 or 15 gives
                                        // INSTALLED, and a package that is not found, for example
                                        // after removal, gives UNINSTALLED.
                                        PackageInfo info = pm.getPackageInfo(pkg, 0);
                                        // API 28 and above read the long version code; older
                                        // releases widen the int versionCode.
                                        long versionCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : (long) info.versionCode;
                                        if (item.apkVersionCode > versionCode) {
                                            status2 = TaskStatus.UPDATE;
                                        } else {
                                            status2 = TaskStatus.INSTALLED;
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        status2 = TaskStatus.UNINSTALLED;
                                    } catch (Exception e) {
                                        status2 = TaskStatus.UNINSTALLED;
                                    }
                                    // Only a change of state replaces the list and refreshes the
                                    // adapter; an unchanged state leaves the dialog untouched.
                                    if (item.state != status2) {
                                        List<AppInstallItem> newList = j_2.c0(dialog.apps);
                                        // The entry at the found index is replaced by
                                        // AppInstallItem.withState, and the new list is assigned
                                        // to dialog.apps before the adapter receives it.
                                        newList.set(index, AppInstallItem.withState(item, status2));
                                        dialog.apps = newList;
                                        dialog.getAdapter().u(dialog.apps);
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                Executor executor = SessionManager.executor;
                // Kinds 7 to 11 differ only in the code passed to DispatchRunnable along with this
                // receiver and the intent; the handling itself runs on the executor.
                DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 17, intent);
                executor.execute(dispatchRunnable);
                return;
            case 8:
                Executor executor2 = SessionManager.executor;
                DispatchRunnable dispatchRunnable2 = new DispatchRunnable(this, 20, intent);
                executor2.execute(dispatchRunnable2);
                return;
            case 9:
                Executor executor3 = SessionManager.executor;
                DispatchRunnable dispatchRunnable3 = new DispatchRunnable(this, 23, intent);
                executor3.execute(dispatchRunnable3);
                return;
            case 10:
                Executor executor4 = SessionManager.executor;
                DispatchRunnable dispatchRunnable4 = new DispatchRunnable(this, 26, intent);
                executor4.execute(dispatchRunnable4);
                return;
            case 11:
                Executor executor5 = SessionManager.executor;
                DispatchRunnable dispatchRunnable5 = new DispatchRunnable(this, 28, intent);
                executor5.execute(dispatchRunnable5);
                return;
            default:
                Executor executor6 = SessionManager.executor;
                // Any kind not listed above ends up here and queues a WifiTask with the intent.
                WifiTask wifiTask = new WifiTask(this, 0, intent);
                executor6.execute(wifiTask);
                return;
        }
    }
}
