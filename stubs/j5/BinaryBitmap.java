// Stand-in for com.google.zxing.BinaryBitmap (final in zxing): wraps one built over the given binarizer.
package j5;

public final class BinaryBitmap extends b_2 {
    public BinaryBitmap(com.google.zxing.Binarizer binarizer) {
        super(new com.google.zxing.BinaryBitmap(binarizer));
    }
}
