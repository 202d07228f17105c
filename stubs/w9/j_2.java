// Stand-in for kotlin.collections.CollectionsKt: P is joinToString$default, c0 toMutableList, I asSequence.
package w9;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class j_2 {
    private j_2() {
    }

    /** joinToString$default: each set bit of mask (separator 1, prefix 2, postfix 4, limit 8, truncated 16, transform 32) takes the default */
    public static String P(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** toMutableList */
    public static ArrayList c0(Collection collection) {
        return new ArrayList(CollectionsKt.toMutableList(collection));
    }

    /** asSequence */
    public static Sequence I(Iterable iterable) {
        return CollectionsKt.asSequence(iterable);
    }
}
