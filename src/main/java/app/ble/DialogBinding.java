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
     * Kind 0: a Bluetooth adapter state broadcast; each listener in items that takes a value is handed the
     * new state (BluetoothAdapter.STATE_*). Other broadcasts are ignored.
     */
    public static void handleIntent(DialogBinding binding, android.content.Intent intent) {
        if (!android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE,
                android.bluetooth.BluetoothAdapter.ERROR);
        for (Object listener : new java.util.ArrayList<Object>(binding.items)) {
            if (listener instanceof androidx.core.util.Consumer) {
                ((androidx.core.util.Consumer<Integer>) listener).accept(state);
            }
        }
    }
}
