/*
 * Records the outcome of a Wi-Fi Direct group removal through PrefsStore under the key
 * conRemoveGroup.
 */
package app.wifi2;

import android.net.wifi.p2p.WifiP2pManager;

import app.compat.PrefsStore;

public final class GroupRemovalListener implements WifiP2pManager.ActionListener {

    @Override
    public final void onFailure(int reason) {
        PrefsStore.record(reason, "conRemoveGroup", false);
    }

    @Override
    public final void onSuccess() {
        // Success carries no failure reason, so -1 is recorded in its place.
        PrefsStore.record(-1, "conRemoveGroup", true);
    }
}
