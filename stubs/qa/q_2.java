// Stand-in for kotlin.sequences.TransformingSequence (what map gives): wraps it.
package qa;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class q_2 implements l_2<Object> {
    private final Sequence<Object> sequence;

    q_2(Sequence<Object> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
