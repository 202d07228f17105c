package arch;

/** String building that the compiler moved out of its callers (string templates). */
public final class ArchNames {
    private ArchNames() {
    }

    /** first + middle + last, as one string (a null part reads "null"). */
    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }
}
