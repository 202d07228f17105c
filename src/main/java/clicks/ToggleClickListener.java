package clicks;

import android.view.View;

import androidx.lifecycle.BindingHolder;

import kotlin.jvm.functions.Function1;

/**
 * Click listeners that carry an owner and a value. kind 6: the host screen's fast-mode row; a click
 * hands the hotspot info (value) to the QR helper's (owner) fast-mode callback, when one is set.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object value;

    public ToggleClickListener(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                Object callback = ((BindingHolder) owner).d;
                if (callback instanceof Function1) {
                    ((Function1<Object, ?>) callback).invoke(value);
                }
                break;
            }
            default:
                break;
        }
    }
}
