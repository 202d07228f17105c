// Stand-in for kotlin.sequences.TransformingSequence's iterator: iterates the sequence.
package qa;

import java.util.Iterator;

public final class r_2 implements Iterator<Object> {
    private final Iterator<Object> iterator;

    public r_2(q_2 sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
