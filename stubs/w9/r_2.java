// Stand-in for kotlin.collections.EmptyList (internal in the Kotlin stdlib): the one empty list, shared with app.collections.EmptyList.
package w9;

import java.util.AbstractList;
import java.util.RandomAccess;

public class r_2<E> extends AbstractList<E> implements RandomAccess {
    public static final r_2 a = new app.collections.EmptyList();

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
