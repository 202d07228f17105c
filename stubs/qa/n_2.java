// Stand-in for kotlin.sequences.SequencesKt: s is generateSequence, r firstOrNull, u map, v mapNotNull.
package qa;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    private n_2() {
    }

    /** generateSequence(seed, nextFunction) */
    public static Sequence s(Object seed, Function1 nextFunction) {
        return SequencesKt.generateSequence(seed, nextFunction);
    }

    /** firstOrNull */
    public static Object r(Sequence sequence) {
        return SequencesKt.firstOrNull(sequence);
    }

    /** map */
    public static q_2 u(Sequence sequence, Function1 transform) {
        return new q_2(SequencesKt.map(sequence, transform));
    }

    /** mapNotNull */
    public static Sequence v(Sequence sequence, Function1 transform) {
        return SequencesKt.mapNotNull(sequence, transform);
    }
}
