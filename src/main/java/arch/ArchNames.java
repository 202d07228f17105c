package arch;

/** String building that the compiler moved out of its callers (string templates), and the screen-type names. */
public final class ArchNames {
    private ArchNames() {
    }

    /** first + middle + last, as one string (a null part reads "null"). */
    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }

    /**
     * The null check of an enum parameter that the compiler turned into an int (ordinal + 1, so 0
     * stands for null): a 0 throws NullPointerException naming the parameter.
     */
    public static void validate(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** The name of a screen type (NetworkUtils.getScreenType): 1 a phone, 2 a large screen (6.5 inches or more). */
    public static String format(int screenType) {
        switch (screenType) {
            case 1:
                return "phone";
            case 2:
                return "pad";
            default:
                throw new IllegalArgumentException("Unknown screen type " + screenType);
        }
    }
}
