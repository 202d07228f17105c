// Stand-in for com.google.zxing.common.BitMatrix (final in zxing): wraps one and forwards to it.
package grid;

import com.google.zxing.common.BitMatrix;

public class BaseMessageHandler {
    public final BitMatrix matrix;

    public BaseMessageHandler(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public final boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
