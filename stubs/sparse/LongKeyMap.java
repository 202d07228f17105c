// Stand-in for androidx.collection.LongSparseArray (Room's map of rows by long key): the same class as
// collection.LongKeyedArray under the name DispatchLambda gives it, so TransferDaoImpl's loaders accept it.
package sparse;

import collection.LongKeyedArray;

public class LongKeyMap extends LongKeyedArray {
    public LongKeyMap() {
        super(10);
    }
}
