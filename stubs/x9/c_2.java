// Stand-in for kotlin.collections.builders.ListBuilder (final, its fields private): a small list doing the same work.
// a = backing array, b = length, c = isReadOnly, d = the empty read-only list, k() = checkIsMutable.
package x9;

import java.util.AbstractList;
import java.util.Arrays;

public final class c_2 extends AbstractList<Object> implements java.util.RandomAccess {
    public static final c_2 d = new c_2(0);

    static {
        d.c = true;
    }

    public Object[] a;
    public int b;
    public boolean c;

    public c_2() {
        this(10);
    }

    public c_2(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        this.a = new Object[initialCapacity];
    }

    /** checkIsMutable: a built (read-only) list refuses changes. */
    public void k() {
        if (c) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= b) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + b);
        }
        return a[index];
    }

    @Override
    public int size() {
        return b;
    }

    @Override
    public Object set(int index, Object element) {
        k();
        Object old = get(index);
        a[index] = element;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        k();
        if (index < 0 || index > b) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + b);
        }
        if (b == a.length) {
            a = Arrays.copyOf(a, Math.max(a.length * 2, b + 1));
        }
        System.arraycopy(a, index, a, index + 1, b - index);
        a[index] = element;
        b++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        k();
        Object old = get(index);
        System.arraycopy(a, index + 1, a, index, b - index - 1);
        a[--b] = null;
        modCount++;
        return old;
    }
}
