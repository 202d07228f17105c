// Stand-in for androidx.core.widget.EdgeEffectCompat.Api31Impl: b is getDistance, c onPullDistance (public on EdgeEffect since API 31).
package s0;

import android.widget.EdgeEffect;

public final class c_2 {
    private c_2() {
    }

    /** getDistance */
    public static float b(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    /** onPullDistance */
    public static float c(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
