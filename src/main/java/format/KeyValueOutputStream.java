package format;

/** Message-building helper the compiler moved out of its callers. */
public final class KeyValueOutputStream {
    private KeyValueOutputStream() {
    }

    /** prefix followed by the number, e.g. appendNumber(3, "type=") gives "type=3". */
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }
}
