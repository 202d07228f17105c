/*
 * Consumes every touch event it receives, whatever its kind, so the view's own onTouchEvent never
 * sees them.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int kind;

    public TouchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.kind == 0 ? true : true;
    }
}
