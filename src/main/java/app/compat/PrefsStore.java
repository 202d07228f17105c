package app.compat;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcomes of Wi-Fi Direct actions, kept for the diagnostics of the current process.
 */
public final class PrefsStore {
    /** One line per outcome: "action reason success", reason -1 for a success. */
    public static final List<String> actionResults = new ArrayList<>();

    private PrefsStore() {
    }

    /** Records how a Wi-Fi Direct action ended; reason is the WifiP2pManager failure code, -1 on success. */
    public static void record(int reason, String action, boolean success) {
        String line = action + " " + reason + " " + success;
        synchronized (actionResults) {
            actionResults.add(line);
        }
        Log.i("WifiDirect", line);
    }
}
