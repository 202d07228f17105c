// Stand-in for com.google.zxing.FormatException (its constructors are private): carries the library's instance.
package j5;

public class e_2 extends Exception {
    public e_2(com.google.zxing.FormatException cause) {
        super(cause);
    }

    /** getFormatInstance(). */
    public static e_2 a() {
        return new e_2(com.google.zxing.FormatException.getFormatInstance());
    }
}
