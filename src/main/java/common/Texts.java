package common;

/**
 * Joins message parts in order, for the error texts MediaUtils builds.
 */
public final class Texts {
    private Texts() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
