/*
 * Implements many unrelated orderings in one Comparator class. The branch is fixed by the sortKey
 * given at construction, and each key casts both arguments to the type it expects. Keys 0 to 15
 * have their own branches, and every other key falls to the default, which orders PasswordState
 * entries by descending priority.
 */
package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import device.PasswordState;
import comparisons.CompareUtils;
import compat.ViewCompatRegistry;
import compat.ViewDepth;
import content.ItemType;
import model.DownloadItem;
import entries.RankedItem;
import entries.WeightedEntry;
import layout.IndexedEntry;
import ordering.InstallOrder;
import recycler.OrderedItem;
import recycler.PrefetchTask;
import sorting.KeyedEntry;
import app.ui.TransferState;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    public final int sortKey;

    public SortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (sortKey) {
            case 0:
                // The arguments are swapped, so a category whose state is not
                // PassThroughInputFilter (true) sorts before one whose state is (false); two
                // categories of the same kind compare equal.
                return CompareUtils.compareValues(Boolean.valueOf(!(((ContentCategory) o2).state instanceof PassThroughInputFilter)), Boolean.valueOf(!(((ContentCategory) o).state instanceof PassThroughInputFilter)));
            case 1: {
                View child1 = (View) o;
                View child2 = (View) o2;
                WeakHashMap viewMap = ViewCompatRegistry.viewMap;
                float f = ViewDepth.getZ(child1);
                float f2 = ViewDepth.getZ(child2);
                int result;
                // Higher Z comes first, giving descending elevation; equal Z returns 0.
                if (f > f2) {
                    result = -1;
                } else if (f < f2) {
                    result = 1;
                } else {
                    result = 0;
                }
                return result;
            }
            case 2:
                return ((Comparable) o).compareTo((Comparable) o2);
            case 3: {
                View child1 = (View) o;
                View child2 = (View) o2;
                // Ascending by top edge in pixels.
                return child1.getTop() - child2.getTop();
            }
            case 4: {
                int first;
                int second = 1;
                // SMS items map to 1 and all others to 0, so SMS items sort after everything else
                // and compare equal among themselves.
                if (((DownloadItem) o).getType() == ItemType.SMS) {
                    first = 1;
                } else {
                    first = 0;
                }
                if (((DownloadItem) o2).getType() != ItemType.SMS) {
                    second = 0;
                }
                return CompareUtils.compareValues(Integer.valueOf(first), Integer.valueOf(second));
            }
            case 5: {
                DownloadItem lhs = (DownloadItem) o;
                InstallOrder installOrder = TransferState.order;
                // Ascending by the rank TransferState assigns to each item's type.
                return CompareUtils.compareValues(Integer.valueOf(TransferState.rankOf(lhs.getType())), Integer.valueOf(TransferState.rankOf(((DownloadItem) o2).getType())));
            }
            case 6:
                return CompareUtils.compareValues(((KeyedEntry) o).key, ((KeyedEntry) o2).key);
            case 7: {
                int[] lhs = (int[]) o;
                int[] rhs = (int[]) o2;
                // Ascending by the first element of each int array; the remaining elements are
                // ignored.
                return lhs[0] - rhs[0];
            }
            case 8: {
                PasswordState left = (PasswordState) o;
                PasswordState right = (PasswordState) o2;
                RuleBasedCollator localeComparator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
                // Entries with the same source type are ordered by display name using a
                // Chinese-locale collator; entries with different source types fall back to the
                // source type's own compareTo.
                if (left.sourceType == right.sourceType) {
                    return localeComparator.compare(left.displayName, right.displayName);
                }
                if (left.sourceType == null || right.sourceType == null) {
                    throw null;
                }
                return left.sourceType.compareTo(right.sourceType);
            }
            case 9: {
                OrderedItem lhs = (OrderedItem) o;
                OrderedItem rhs = (OrderedItem) o2;
                return lhs.position - rhs.position;
            }
            case 10: {
                PrefetchTask lhs = (PrefetchTask) o;
                PrefetchTask rhs = (PrefetchTask) o2;
                RecyclerView recyclerView = lhs.recyclerView;
                // Tasks with a view come first, then urgent ones, then by velocity and distance.
                if ((recyclerView == null) != (rhs.recyclerView == null)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    boolean urgent = lhs.urgent;
                    if (urgent == rhs.urgent) {
                        // Higher velocity sorts first, then smaller distance; for velocities 5 and
                        // 3 the delta is 3 - 5 = -2, so the faster task comes first.
                        int delta = rhs.velocity - lhs.velocity;
                        if (delta != 0) {
                            return delta;
                        }
                        delta = lhs.distance - rhs.distance;
                        if (delta != 0) {
                            return delta;
                        }
                        return 0;
                    }
                    if (urgent) {
                        return -1;
                    }
                }
                // Reached when only rhs has a view, or when only rhs is urgent, placing lhs after
                // it.
                return 1;
            }
            case 11: {
                IndexedEntry lhs = (IndexedEntry) o;
                IndexedEntry rhs = (IndexedEntry) o2;
                return lhs.index - rhs.index;
            }
            case 12:
                // Keys 12 and 13 share the same ordering: ascending by the Integer key of each map
                // entry.
                return CompareUtils.compareValues((Integer) ((Map.Entry) o).getKey(), (Integer) ((Map.Entry) o2).getKey());
            case 13:
                return CompareUtils.compareValues((Integer) ((Map.Entry) o).getKey(), (Integer) ((Map.Entry) o2).getKey());
            case 14: {
                WeightedEntry lhs = (WeightedEntry) o;
                WeightedEntry rhs = (WeightedEntry) o2;
                return CompareUtils.compareValues(lhs.weight, rhs.weight);
            }
            case 15:
                return CompareUtils.compareValues(((RankedItem) o).rank, ((RankedItem) o2).rank);
            default: {
                PasswordState left = (PasswordState) o;
                PasswordState right = (PasswordState) o2;
                // Descending priority: priorities 3 and 7 give 7 - 3 = 4, so the priority-7 entry
                // sorts first.
                return right.priority - left.priority;
            }
        }
    }
}
