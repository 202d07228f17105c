// Stand-in for androidx.core.widget.EdgeEffectCompat.Api21Impl: a is onPull(deltaDistance, displacement).
package s0;

import android.widget.EdgeEffect;

public final class b_2 {
    private b_2() {
    }

    /** onPull */
    public static void a(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
