/*
 * Item kinds with int codes; BY_VALUE, filled once at class load, maps a code back to its kind.
 */
package transfer.model;

import android.util.SparseArray;

public enum ItemType {
    ITEM(0), COLLECTION(1);

    public final int value;
    ItemType(int value) { this.value = value; }

    public static final SparseArray<ItemType> BY_VALUE = new SparseArray<>();
    static { for (ItemType t : values()) BY_VALUE.put(t.value, t); }
}
