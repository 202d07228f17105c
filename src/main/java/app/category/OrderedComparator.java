/*
 * Compares items in one of two modes chosen by kind. Kind 0 delegates to a SortComparator and
 * breaks ties by the ContentCategory type ordinal. Any other kind ranks DownloadItems through a
 * map from type to rank.
 */
package app.category;

import comparisons.CompareUtils;
import model.DownloadItem;

import java.util.Comparator;
import java.util.Map;

public final class OrderedComparator implements Comparator {
    public final int kind;
    public final Object source;

    public OrderedComparator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int compare(Object o, Object o2) {
        int result;
        if (this.kind != 0) {
            DownloadItem left = (DownloadItem) o;
            DownloadItem right = (DownloadItem) o2;
            Map map = (Map) this.source;
            // Types missing from the map get rank 99.
            Integer l = (Integer) map.get(left.getType());
            int orderL = l != null ? l : 99;
            Integer r = (Integer) map.get(right.getType());
            // Lower rank sorts first; with a map of {A: 0, B: 1}, an item of type B comes before
            // one of an unmapped type, which is ranked 99.
            return CompareUtils.compareValues(orderL, r != null ? r : 99);
        }
        result = ((SortComparator) this.source).compare(o, o2);
        return result == 0 ?
                CompareUtils.compareValues(((ContentCategory) o).type.ordinal(), ((ContentCategory) o2).type.ordinal()) : result;
    }
}
