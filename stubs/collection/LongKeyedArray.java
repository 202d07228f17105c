// Stand-in for androidx.collection.LongSparseArray: extends it.
package collection;

import androidx.collection.LongSparseArray;

public class LongKeyedArray extends LongSparseArray<Object> {
    public LongKeyedArray(int initialCapacity) {
        super(initialCapacity);
    }
}
