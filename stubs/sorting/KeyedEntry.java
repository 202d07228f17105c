// Stand-in for a library entry that one of the R8-merged comparators (app.category.SortComparator kind 6) orders by its comparable key.
package sorting;

public class KeyedEntry {
    public final Comparable key;

    public KeyedEntry(Comparable key) {
        this.key = key;
    }
}
