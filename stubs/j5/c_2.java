// Stand-in for com.google.zxing.ChecksumException (its constructors are private): carries the library's instance.
package j5;

public class c_2 extends Exception {
    public c_2(com.google.zxing.ChecksumException cause) {
        super(cause);
    }
}
