// Stand-in for kotlin.collections.CollectionsKt (listOf(element)): forwards to it.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static <T> List<T> singletonListOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
