// Stand-in for kotlin.collections.builders.ListBuilder (the list behind `buildList {}`; final, so wrapped): forwards to it.
package builders;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.builders.ListBuilder;

public final class BuildableList extends AbstractList<Object> {
    public List<Object> builder;

    public BuildableList(int initialCapacity) {
        this.builder = new ListBuilder<>(initialCapacity);
    }

    @Override
    public Object get(int index) {
        return builder.get(index);
    }

    @Override
    public int size() {
        return builder.size();
    }

    @Override
    public void add(int index, Object element) {
        builder.add(index, element);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return new BuildableListIterator(builder.listIterator(index));
    }
}
