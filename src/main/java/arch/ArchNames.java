package arch;

/** String building that the compiler moved out of its callers (string templates). */
public final class ArchNames {
    private ArchNames() {
    }

    /** first + middle + last, as one string (a null part reads "null"). */
    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }

    /** An enum that R8 turned into an int is null when 0: that throws as Kotlin's null check of the parameter would. */
    public static void validate(int value, String name) {
        if (value == 0) {
            ka.j_2.e(null, name);
        }
    }
}
