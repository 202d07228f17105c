// Stand-in for com.google.zxing.ResultPoint: extends it.
package j5;

public class o_2 extends com.google.zxing.ResultPoint {
    public o_2(float x, float y) {
        super(x, y);
    }
}
