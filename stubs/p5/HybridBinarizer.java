// Stand-in for com.google.zxing.common.HybridBinarizer (final in zxing): a Binarizer forwarding to one.
package p5;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public class HybridBinarizer extends Binarizer {
    private final com.google.zxing.common.HybridBinarizer binarizer;

    public HybridBinarizer(j5.LuminanceSource source) {
        super(source);
        this.binarizer = new com.google.zxing.common.HybridBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return binarizer.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return binarizer.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return binarizer.createBinarizer(source);
    }
}
