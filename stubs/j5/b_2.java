// Stand-in for com.google.zxing.BinaryBitmap (final in zxing): wraps one and forwards to it.
package j5;

public class b_2 {
    public final com.google.zxing.BinaryBitmap bitmap;

    public b_2(com.google.zxing.BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** getBlackMatrix(). */
    public final p5.b_2 a() throws i {
        try {
            return new p5.b_2(bitmap.getBlackMatrix());
        } catch (com.google.zxing.NotFoundException e) {
            throw new i(e);
        }
    }
}
