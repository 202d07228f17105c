/*
 * Wi-Fi Direct action listener whose kind picks the reaction. Kind 0 tells the channel options the
 * action ended, whether it succeeded or failed; other kinds queue the failure reason under code 5
 * on the session executor, or, on success, clear the retry count and queue a report of the group.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pManager;

import app.session.SessionManager;
import app.startup.MultiTask;

public final class ActionCallback implements WifiP2pManager.ActionListener {
    public final int kind;
    public final ChannelOptions manager;

    public ActionCallback(final ChannelOptions manager, final int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onFailure(final int reason) {
        switch(kind) {
            case 0:
                manager.onActionDone();
            break;
            default:
                SessionManager.executor.execute(new MultiTask(reason, 5, this));
            break;
        }
    }

    @Override
    public final void onSuccess() {
        switch(kind) {
            case 0:
                manager.onActionDone();
            break;
            default:
                manager.retryCount = 0;
                SessionManager.executor.execute(new RunnableTask(0, this));
            break;
        }
    }
}
