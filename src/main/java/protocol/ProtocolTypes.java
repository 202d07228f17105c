package protocol;

/**
 * Helpers for the app's enums that the compiler turned into plain ints: the constant with ordinal
 * k is stored as k + 1, and 0 stands for null. values/ordinals/getTypes list the stored values of
 * an enum with n constants; ordinal and its other names give the ordinal back.
 */
public final class ProtocolTypes {
    private ProtocolTypes() {
    }

    /** The stored values 1..n of an enum with n constants, in declaration order. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] ordinals(int n) {
        return values(n);
    }

    public static int[] getTypes(int n) {
        return values(n);
    }

    /** The ordinal of a stored value; a stored null (0) gives -1, which matches no constant. */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int kindOf(int value) {
        return ordinal(value);
    }

    public static int getKind(int value) {
        return ordinal(value);
    }

    /** The code a status goes out with: its ordinal. getCode reads it back the same way. */
    public static int toCode(int value) {
        return ordinal(value);
    }

    public static int getCode(int value) {
        return ordinal(value);
    }

    /** Two stored values stand for the same constant. */
    public static boolean isCompatible(int first, int second) {
        return first == second;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
