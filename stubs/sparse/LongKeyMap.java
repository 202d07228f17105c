// Stand-in for androidx.collection.LongSparseArray (Room's map of rows by long key): extends it.
package sparse;

import androidx.collection.LongSparseArray;

public class LongKeyMap extends LongSparseArray<Object> {
    public LongKeyMap() {
        super();
    }
}
