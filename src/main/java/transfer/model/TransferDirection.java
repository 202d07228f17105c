/*
 * Transfer directions with int codes; BY_VALUE, filled once at class load, maps a code back to its
 * direction.
 */
package transfer.model;

import android.util.SparseArray;

public enum TransferDirection {
    SEND(0), RECEIVE(1);

    public final int value;
    TransferDirection(int value) { this.value = value; }

    public static final SparseArray<TransferDirection> BY_VALUE = new SparseArray<>();
    static { for (TransferDirection d : values()) BY_VALUE.put(d.value, d); }
}
