package app.ble;

import android.view.View;

/**
 * The view-binding shape of this merged class: dialog_connect_5g_not_support, of which the
 * dialog keeps the root and the confirm button.
 */
public final class DialogBinding {
    public Object root;
    public Object confirmButton;

    public DialogBinding(View root, Object confirmButton) {
        this.root = root;
        this.confirmButton = confirmButton;
    }
}
