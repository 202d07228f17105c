// Stand-in for Material 1.13's com.google.android.material.progressindicator.DeterminateDrawable: wraps the served 1.12 DeterminateDrawable and forwards the indicator fraction to it.
package o4;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import java.lang.reflect.Method;

public final class l_2 extends DrawableWrapperCompat {
    /** The 1.13 spec: a(isDeterminate) is hasWavyEffect. */
    public static final class Spec {
        public final BaseProgressIndicatorSpec spec;

        public Spec(BaseProgressIndicatorSpec spec) {
            this.spec = spec;
        }

        public boolean a(boolean isDeterminate) {
            // Material 1.12 specs carry no wave amplitude, so no indicator is wavy.
            return false;
        }
    }

    /** The 1.13 DrawingDelegate.ActiveIndicator: b = end fraction, d = amplitude fraction. */
    public static final class Indicator {
        public float b;
        public float d;
    }

    private static Method setIndicatorFraction;

    public final Context a;
    public final Spec b;
    public final Indicator q = new Indicator();
    public float r;
    public ValueAnimator u;
    public TimeInterpolator v;
    public TimeInterpolator w;
    public TimeInterpolator x;
    private final DeterminateDrawable<?> real;

    public l_2(Context context, BaseProgressIndicatorSpec spec, DeterminateDrawable<?> real) {
        super(real);
        this.a = context;
        this.b = new Spec(spec);
        this.real = real;
    }

    @Override
    public void invalidateSelf() {
        // The fraction lives in the served drawable's private field with no public setter
        // (setLevel would spring-animate towards it instead of setting it).
        try {
            if (setIndicatorFraction == null) {
                Method m = DeterminateDrawable.class.getDeclaredMethod("setIndicatorFraction", float.class);
                m.setAccessible(true);
                setIndicatorFraction = m;
            }
            setIndicatorFraction.invoke(this.real, this.q.b);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.invalidateSelf();
    }
}
