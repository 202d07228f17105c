// Stand-in for kotlin.sequences.ConstrainedOnceSequence (what asSequence(iterator) gives, internal): wraps it.
package sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IteratorSequence<T> implements Sequence<T> {
    private final Sequence<T> sequence;

    IteratorSequence(Sequence<T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<T> iterator() {
        return sequence.iterator();
    }
}
