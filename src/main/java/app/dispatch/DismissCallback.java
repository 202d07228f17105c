/*
 * Cancels the wrapped ContentEntry as soon as the watched state becomes 5; layout events are
 * ignored.
 */
package app.dispatch;

import android.view.View;

public final class DismissCallback extends ChannelListener {
    public final ContentEntry dialog;

    public DismissCallback(ContentEntry dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onLayout(View view) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        if(newState == 5) {
            this.dialog.cancel();
        }
    }
}
