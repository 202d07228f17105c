/*
 * Transfer states with int codes 0–3; BY_VALUE, filled once at class load, turns a stored code
 * back into its state and yields null for codes it lacks.
 */
package transfer.model;

import android.util.SparseArray;

public enum TransferStatus {
    WAITING(0),
    PROCESSING(1),
    COMPLETED(2),
    ERROR(3);

    public final int value;
    TransferStatus(int value) { this.value = value; }

    public static final SparseArray<TransferStatus> BY_VALUE = new SparseArray<>();
    static { for (TransferStatus s : values()) BY_VALUE.put(s.value, s); }
}
