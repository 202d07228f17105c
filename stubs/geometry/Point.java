// Stand-in for com.google.zxing.ResultPoint: extends it.
package geometry;

public class Point extends com.google.zxing.ResultPoint {
    public Point(float x, float y) {
        super(x, y);
    }
}
