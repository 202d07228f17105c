// Stand-in for androidx.dynamicanimation.animation.FloatPropertyCompat (l = getValue, z = setValue); R8 merged Material's MotionUtils.resolveThemeInterpolator in as w.
package a;

import android.animation.TimeInterpolator;
import android.content.Context;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import com.google.android.material.motion.MotionUtils;

public abstract class a_2 extends FloatPropertyCompat<Object> {
    public a_2() {
        super("a_2");
    }

    public abstract float l(Object object);

    public abstract void z(Object object, float value);

    @Override
    public final float getValue(Object object) {
        return l(object);
    }

    @Override
    public final void setValue(Object object, float value) {
        z(object, value);
    }

    public static TimeInterpolator w(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attrResId, defaultInterpolator);
    }
}
