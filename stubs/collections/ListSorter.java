// Stand-in for kotlin.collections.CollectionsKt (reversed): forwards to it.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListSorter {
    private ListSorter() {
    }

    public static <T> List<T> reversed(Iterable<? extends T> iterable) {
        return CollectionsKt.reversed(iterable);
    }
}
