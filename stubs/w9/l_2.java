// Stand-in for kotlin.collections.CollectionsKt (collectionSizeOrDefault): forwards to it.
package w9;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    /** collectionSizeOrDefault */
    public static int E(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
