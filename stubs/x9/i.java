// Stand-in for kotlin.collections.builders.SetBuilder (what kotlin.collections.SetsKt.createSetBuilder() gives): forwards to it; build = SetsKt.build.
package x9;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class i extends AbstractSet<Object> {
    private final Set<Object> set = SetsKt.createSetBuilder();

    public i() {
    }

    /** SetsKt.build: the finished, read-only set. */
    public Set<Object> build() {
        return SetsKt.build(set);
    }

    @Override
    public boolean add(Object element) {
        return set.add(element);
    }

    @Override
    public Iterator<Object> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
