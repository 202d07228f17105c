/*
 * Animates one of two float properties, chosen by kind: with 0 it reads and writes a
 * MaterialButton's displayed width increase through ButtonWidthAccess. With any other kind it
 * drives an l_2 drawable, storing the value divided by 10000 in q.b and, when drawable.b.a(true)
 * holds, moving q.d toward 1 or 0 with a ValueAnimator built on first use. Getter l and setter z
 * use the same scale, so a written value reads back unchanged up to float rounding.
 */
package app.toggle;

import android.animation.ValueAnimator;
import android.content.Context;

import com.google.android.material.button.ButtonWidthAccess;
import com.google.android.material.button.MaterialButton;
import com.gallatro.zclone.R;

import o4.l_2;

public final class ButtonAnimProperty extends a.a_2 {
    /**
     * Picks the branch in both l and z: 0 is the button case, and every other value is the
     * drawable case.
     */
    public final int kind;

    public ButtonAnimProperty(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final float l(Object obj) {
        switch (this.kind) {
            case 0:
                return ButtonWidthAccess.getDisplayedWidthIncrease((MaterialButton) obj);
            default:
                // This undoes the scaling in z: a q.b of 0.5 reads as 5000.
                return ((l_2) obj).q.b * 10000.0f;
        }
    }

    @Override
    public final void z(Object obj, float value) {
        switch (this.kind) {
            case 0:
                ButtonWidthAccess.setDisplayedWidthIncrease((MaterialButton) obj, value);
                return;
            default:
                l_2 drawable = (l_2) obj;
                drawable.q.b = value / 10000.0f;
                drawable.invalidateSelf();
                // The value is cut to an int before the range test, so 999.9 counts as 999 and
                // gives target 0.
                int level = (int) value;
                if (drawable.b.a(true)) {
                    Context context = drawable.a;
                    // u is built only on first need and reused after that. It runs from 0 to 1
                    // over 500 ms with linear timing, and w and x are set with it to serve later
                    // as v.
                    if (drawable.u == null) {
                        drawable.w = a.a_2.w(context, R.attr.motionEasingStandardInterpolator, v3.a_2.a);
                        drawable.x = a.a_2.w(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, v3.a_2.a);
                        ValueAnimator valueAnimator = new ValueAnimator();
                        drawable.u = valueAnimator;
                        valueAnimator.setDuration(500L);
                        drawable.u.setFloatValues(0.0f, 1.0f);
                        drawable.u.setInterpolator(null);
                        drawable.u.addUpdateListener(new c4.b_2(1, drawable));
                    }
                    // Fully shown only while the level lies between 1000 and 9000
                    float target = 0.0f;
                    float levelValue = level;
                    // Both ends count: 1000 and 9000 give 1, and 9000.5 truncates to 9000, so it
                    // also gives 1.
                    if (levelValue >= 1000.0f && levelValue <= 9000.0f) {
                        target = 1.0f;
                    }
                    // When the target changes, any run in progress is cancelled and the new target
                    // is kept in r. Then u plays forward with w toward 1, or in reverse with x
                    // toward 0.
                    if (target != drawable.r) {
                        if (drawable.u.isRunning()) {
                            drawable.u.cancel();
                        }
                        drawable.r = target;
                        if (target == 1.0f) {
                            drawable.v = drawable.w;
                            drawable.u.start();
                            return;
                        }
                        drawable.v = drawable.x;
                        drawable.u.reverse();
                        return;
                    }
                    // With the same target and no run in progress, q.d is set straight to the
                    // target so the drawable settles without animating; an animation already
                    // running is left to finish.
                    if (!drawable.u.isRunning()) {
                        drawable.q.d = target;
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
