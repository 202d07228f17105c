// Stand-in for a RecyclerView-side entry that one of the R8-merged comparators (app.category.SortComparator kind 9) orders by its int position.
package recycler;

public class OrderedItem {
    public final int position;

    public OrderedItem(int position) {
        this.position = position;
    }
}
