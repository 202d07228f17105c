// Stand-in for com.google.zxing.common.reedsolomon.ReedSolomonException (final there, so not extended): the same checked exception with its message.
package r5;

public final class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
