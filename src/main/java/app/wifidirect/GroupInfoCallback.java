/*
 * Handles reported Wi-Fi Direct group info. Kind 0 expects a MultiTask whose payload is an
 * ActionCallback and reports the group, with false and the description of the task's mode, to that
 * manager's group listener; other kinds pass the group to the session executor under code 24.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import app.compat.PrefsStore;
import app.executor.DispatchRunnable;
import app.session.SessionManager;
import app.startup.MultiTask;

public final class GroupInfoCallback implements WifiP2pManager.GroupInfoListener {
    public final int kind;
    public final Object target;

    public GroupInfoCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGroupInfoAvailable(final WifiP2pGroup group) {
        switch(kind) {
            case 0:
                MultiTask task = (MultiTask) target;
                PrefsStore.reportGroup(false, ((ActionCallback) task.payload).manager.groupListener,
                        ChannelOptions.describe(task.mode), group);
            break;
            default:
                SessionManager.executor.execute(new DispatchRunnable(this, 24, group));
            break;
        }
    }
}
