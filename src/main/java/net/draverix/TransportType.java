/*
 * Transport kinds, each tied to the lowercase string that toString returns.
 */
package net.draverix;

import java.util.HashMap;

public enum TransportType {
    TCP("tcp"),
    STP("stp"),
    AIRDROP("airdrop"),
    OPTIMIZE_PROGRESS("optimize_progress");
    
    /**
     * Filled from values() when the enum loads; get on a string no constant carries returns null.
     */
    public static final HashMap<String, TransportType> byValue = new HashMap<>();
    static {
        for (TransportType type : values()) {
            byValue.put(type.value, type);
        }
    }
    public final String value;

    TransportType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
