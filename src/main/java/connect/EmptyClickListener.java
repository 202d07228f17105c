package connect;

import android.view.View;

/** A click listener that does nothing: it keeps a row clickable (and its ripple) without an action. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
