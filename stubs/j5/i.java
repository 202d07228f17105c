// Stand-in for com.google.zxing.NotFoundException (its constructors are private): carries the library's instance.
package j5;

public class i extends Exception {
    public i(com.google.zxing.NotFoundException cause) {
        super(cause);
    }

    /** getNotFoundInstance(). */
    public static i a() {
        return new i(com.google.zxing.NotFoundException.getNotFoundInstance());
    }
}
