// Stand-in for a library entry that one of the R8-merged comparators (app.category.SortComparator kind 14) orders by its comparable weight.
package entries;

public class WeightedEntry {
    public final Comparable weight;

    public WeightedEntry(Comparable weight) {
        this.weight = weight;
    }
}
