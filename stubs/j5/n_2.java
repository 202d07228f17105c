// Stand-in for com.google.zxing.ResultMetadataType: the same constants, each forwarding to the library's one.
package j5;

public enum n_2 {
    ERROR_CORRECTION_LEVEL,
    /** Added in zxing 3.5; the served zxing 3.4.1 has no such type, so type() gives null for it. */
    ERRORS_CORRECTED;

    public final com.google.zxing.ResultMetadataType type() {
        for (com.google.zxing.ResultMetadataType type : com.google.zxing.ResultMetadataType.values()) {
            if (type.name().equals(name())) {
                return type;
            }
        }
        return null;
    }
}
