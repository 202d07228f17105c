// Stand-in for com.google.zxing.common.BitMatrix (final, fields private): wraps one; a-d mirror its width, height, rowSize and bits, read through getRow.
package p5;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public class b_2 {
    public final BitMatrix matrix;
    public final int a;
    public final int b;
    public final int c;
    public final int[] d;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        this.a = matrix.getWidth();
        this.b = matrix.getHeight();
        this.c = matrix.getRowSize();
        this.d = new int[c * b];
        BitArray row = new BitArray(a);
        for (int y = 0; y < b; y++) {
            System.arraycopy(matrix.getRow(y, row).getBitArray(), 0, d, y * c, c);
        }
    }

    /** get(x, y). */
    public final boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
