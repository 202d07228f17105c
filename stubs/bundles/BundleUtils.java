// Stand-in for androidx.core.os.BundleKt (bundleOf): forwards to it.
package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

public final class BundleUtils {

    private BundleUtils() {
    }

    /** A Bundle of the key/value pairs (the v9.Pair stand-in of kotlin.Pair, keys being Strings). */
    @SuppressWarnings("unchecked")
    public static Bundle bundleOf(v9.Pair... pairs) {
        kotlin.Pair<String, Object>[] real = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            real[i] = new kotlin.Pair<>((String) pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(real);
    }
}
