// Stand-in for a library entry that one of the R8-merged comparators (app.category.SortComparator kind 15) orders by its comparable rank.
package entries;

public class RankedItem {
    public final Comparable rank;

    public RankedItem(Comparable rank) {
        this.rank = rank;
    }
}
