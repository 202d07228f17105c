package receiver;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.core.util.Consumer;

/**
 * The owner of a SystemEventReceiver of kind 7: the broadcasts it receives (DispatchRunnable kind 17,
 * on the session executor) are handed to each registered listener.
 */
public final class TransferEventHandler {
    public final CopyOnWriteArrayList<Consumer<Intent>> listeners = new CopyOnWriteArrayList<>();

    public static void handleIntent(TransferEventHandler handler, Intent intent) {
        for (Consumer<Intent> listener : handler.listeners) {
            listener.accept(intent);
        }
    }
}
