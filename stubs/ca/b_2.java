// Stand-in for kotlin.enums.EnumEntriesList (what kotlin.enums.EnumEntriesKt.enumEntries(array) gives): forwards to it.
package ca;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;
import kotlin.enums.EnumEntriesKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 extends AbstractList<Object> implements RandomAccess {
    private final List entries;

    public b_2(Enum[] entries) {
        this.entries = EnumEntriesKt.enumEntries(entries);
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
