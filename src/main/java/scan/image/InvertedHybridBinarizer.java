/*
 * Binarizer that wraps every source in InvertedLuminanceSource before HybridBinarizer, so light
 * marks on a dark ground binarize the way dark-on-light ones do.
 */
package scan.image;

import j5.BinaryBitmap;
import j5.InvertedLuminanceSource;
import j5.LuminanceSource;
import j5.h_2;
import p5.HybridBinarizer;

/**
 * A binarizer that inverts the luminance of the image.
 */
public final class InvertedHybridBinarizer extends AbstractBinarizer {
    public InvertedHybridBinarizer(h_2 config) {
        super(config);
    }

    @Override
    public final BinaryBitmap binarize(LuminanceSource source) {
        LuminanceSource inverted = new InvertedLuminanceSource(source);
        return new BinaryBitmap(new HybridBinarizer(inverted));
    }
}
