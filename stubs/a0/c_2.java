// Stand-in for R8's outlined string concatenation (StringBuilder appends): k joins two strings, l three.
package a0;

public final class c_2 {
    private c_2() {
    }

    public static String k(String first, String second) {
        return first + second;
    }

    public static String l(String first, String second, String third) {
        return first + second + third;
    }
}
