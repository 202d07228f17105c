// Stand-in for kotlin.collections.EmptyList (internal in the Kotlin stdlib): the one empty list, shared with app.collections.EmptyList.
package w9;

import java.util.AbstractList;
import java.util.RandomAccess;

public class r_2<E> extends AbstractList<E> implements RandomAccess {
    // Whichever of the two classes is initialised first makes the one instance; the other reads it (no null from the init cycle).
    public static final r_2 a = app.collections.EmptyList.INSTANCE != null ? app.collections.EmptyList.INSTANCE : new app.collections.EmptyList();

    protected r_2() {
    }

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
