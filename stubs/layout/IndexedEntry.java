// Stand-in for a library entry that one of the R8-merged comparators (app.category.SortComparator kind 11) orders by its int index.
package layout;

public class IndexedEntry {
    public final int index;

    public IndexedEntry(int index) {
        this.index = index;
    }
}
