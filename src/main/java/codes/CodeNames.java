package codes;

/**
 * Names of the pending radio codes that WifiConnectionManager.setPendingCode takes (an enum stored as ordinal + 1,
 * 0 for none; see protocol.ProtocolTypes); handleModeChange acts on them in this order.
 */
public final class CodeNames {
    private static final String[] NAMES = {"RELEASE", "RESTORE_NETWORK", "START_SCAN", "DISCONNECT"};

    private CodeNames() {
    }

    /** The name of code, "NONE" for 0, "UNKNOWN(n)" for a value outside the enum. */
    public static String describe(int code) {
        if (code == 0) {
            return "NONE";
        }
        int ordinal = code - 1;
        return ordinal >= 0 && ordinal < NAMES.length ? NAMES[ordinal] : "UNKNOWN(" + code + ")";
    }
}
