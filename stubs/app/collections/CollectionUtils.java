// Stand-in for kotlin.collections.CollectionsKt (listOf) and ArraysKt (asList): forwards to them.
package app.collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** ArraysKt.asList: the array seen as a list. */
    public static <T> List<T> asList(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
