/*
 * Binarizer that flips a flag on each call, alternating between thresholding the source as given
 * and thresholding its inverted luminance. Successive calls therefore try dark-on-light and
 * light-on-dark readings in turn.
 */
package scan.image;

import j5.BinaryBitmap;
import j5.InvertedLuminanceSource;
import j5.LuminanceSource;
import j5.h_2;
import p5.HybridBinarizer;

/**
 * A binarizer that alternates between inverted and non-inverted luminance.
 */
public final class AlternatingHybridBinarizer extends AbstractBinarizer {
    /**
     * Starts false, so the first call reads the plain image, the second the inverted one, and so
     * on.
     */
    public boolean inverted;

    public AlternatingHybridBinarizer(h_2 config) {
        super(config);
    }

    @Override
    public final BinaryBitmap binarize(LuminanceSource source) {
        BinaryBitmap result;
        if (this.inverted) {
            this.inverted = false;
            result = new BinaryBitmap(new HybridBinarizer(new InvertedLuminanceSource(source)));
        } else {
            this.inverted = true;
            result = new BinaryBitmap(new HybridBinarizer(source));
        }
        return result;
    }
}
