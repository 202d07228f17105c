// Stand-in for kotlin.collections.AbstractCollection: extends it.
package collections;

public abstract class BaseCollection<E> extends kotlin.collections.AbstractCollection<E> {
    protected BaseCollection() {
    }
}
