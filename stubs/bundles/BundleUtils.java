// Stand-in for androidx.core.os.BundleKt (bundleOf): takes the v9.Pair stand-ins and forwards as kotlin.Pair.
package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import v9.Pair;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(Pair... pairs) {
        kotlin.Pair[] real = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            real[i] = new kotlin.Pair(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(real);
    }
}
