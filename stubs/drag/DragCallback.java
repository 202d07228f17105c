// Stand-in for androidx.customview.widget.ViewDragHelper.Callback (the decompiler named it com.bumptech.glide.c_2, a name the Room stand-in holds): forwards the real callbacks to the obfuscated names.
package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public abstract class DragCallback extends ViewDragHelper.Callback {
    /** tryCaptureView */
    public abstract boolean A(View child, int pointerId);

    /** clampViewPositionHorizontal (R8 dropped the unused dx) */
    public int g(View child, int left) {
        return super.clampViewPositionHorizontal(child, left, 0);
    }

    /** clampViewPositionVertical (R8 dropped the unused dy) */
    public int h(View child, int top) {
        return super.clampViewPositionVertical(child, top, 0);
    }

    /** getViewHorizontalDragRange */
    public int p(View child) {
        return super.getViewHorizontalDragRange(child);
    }

    /** onViewCaptured */
    public void v(View capturedChild, int activePointerId) {
        super.onViewCaptured(capturedChild, activePointerId);
    }

    /** onViewDragStateChanged */
    public void w(int state) {
        super.onViewDragStateChanged(state);
    }

    /** onViewPositionChanged (R8 dropped the unused dx, dy) */
    public void x(View changedView, int left, int top) {
        super.onViewPositionChanged(changedView, left, top, 0, 0);
    }

    /** onViewReleased */
    public void y(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return A(child, pointerId);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return g(child, left);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return h(child, top);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return p(child);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        v(capturedChild, activePointerId);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        w(state);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        x(changedView, left, top);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        y(releasedChild, xvel, yvel);
    }
}
