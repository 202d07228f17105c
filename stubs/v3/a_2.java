// Stand-in for com.google.android.material.animation.AnimationUtils: forwards to it.
package v3;

import android.animation.TimeInterpolator;
import com.google.android.material.animation.AnimationUtils;

public final class a_2 {
    public static final TimeInterpolator a = AnimationUtils.LINEAR_INTERPOLATOR;

    private a_2() {
    }
}
