/*
 * Logs the outcome of a Wi-Fi Direct action through PrefsStore.record, with -1 and true on success
 * or with the failure reason and false. Kind 0 takes the target as the action's name; other kinds
 * take a P2pGroupManager and log under a fixed name.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pManager;

import app.compat.PrefsStore;
import app.wifi2.P2pGroupManager;

import connect.ConnectCallback;

public final class ActionResultCallback implements WifiP2pManager.ActionListener {
    public final int kind;
    public final Object target;

    public ActionResultCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(final int i) {
        switch(kind) {
            case 0:
                ChannelOptions.describe(i);
                PrefsStore.record(i, (String)target,false);
            break;
            default:
                final P2pGroupManager b = (P2pGroupManager)target;
                // On failure the manager's callback hears false only if the state is not already
                // 1, and the state then becomes 1.
                if (b.state != 1) {
                    final ConnectCallback callback = b.callback;
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    b.state = 1;
                }
                PrefsStore.record(i, "conConnectGroup", false);
            break;
        }
    }

    @Override
    public final void onSuccess() {
        switch(kind) {
            case 0:
                PrefsStore.record(-1, (String) target,true);
            break;
            default:
                PrefsStore.record(-1, "conConnectGroup", true);
        }
    }
}
