package app.ble;

import android.view.View;

/**
 * The view-binding shape of this merged class: dialog_connect_5g_not_support, of which the
 * dialog keeps the root and the confirm button.
 */
public final class DialogBinding {
    public Object root;
    public Object confirmButton;
    /** Merged shape (kind 0): the Bluetooth controller's list of listeners to Bluetooth state changes. */
    public int kind;
    public java.util.Vector items;
    /** Merged shape (kind 8): the preferences data store wrapping the store it delegates to. */
    public Object delegate;

    public DialogBinding(View root, Object confirmButton) {
        this.root = root;
        this.confirmButton = confirmButton;
    }

    public DialogBinding(int kind) {
        this.kind = kind;
    }

    public DialogBinding(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
    /**
     * Kind 0: once Bluetooth is on (a state broadcast with STATE_ON), the waiting callbacks in items are
     * taken out and those that are Runnables run; any other broadcast leaves them waiting.
     */
    public static void handleIntent(DialogBinding binding, android.content.Intent intent) {
        if (!android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                || intent.getIntExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE,
                        android.bluetooth.BluetoothAdapter.ERROR) != android.bluetooth.BluetoothAdapter.STATE_ON) {
            return;
        }
        java.util.ArrayList<Object> ready;
        synchronized (binding.items) {
            ready = new java.util.ArrayList<Object>(binding.items);
            binding.items.clear();
        }
        for (Object callback : ready) {
            if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
        }
    }
}
