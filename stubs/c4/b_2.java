// Stand-in for Material 1.13's DeterminateDrawable amplitude animator update listener (kind 1): each frame sets the active indicator's amplitude fraction through the current interpolator.
package c4;

import android.animation.ValueAnimator;
import o4.l_2;

public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        l_2 drawable = (l_2) this.target;
        float fraction = animation.getAnimatedFraction();
        drawable.q.d = drawable.v != null ? drawable.v.getInterpolation(fraction) : fraction;
        drawable.invalidateSelf();
    }
}
