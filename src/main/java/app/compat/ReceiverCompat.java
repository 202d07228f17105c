package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registers a runtime receiver with the export flag that API 34 demands: not exported, so only the system's
 * broadcasts and the app's own reach it.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
