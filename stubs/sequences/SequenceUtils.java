// Stand-in for kotlin.sequences.SequencesKt (asSequence(iterator)): forwards to it.
package sequences;

import java.util.Iterator;
import kotlin.sequences.SequencesKt;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static <T> IteratorSequence<T> asSequence(Iterator<? extends T> iterator) {
        return new IteratorSequence<>(SequencesKt.asSequence((Iterator<T>) iterator));
    }
}
