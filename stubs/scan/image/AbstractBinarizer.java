// Stand-in for com.journeyapps.barcodescanner.Decoder: extends it; its toBitmap step is the subclasses' binarize.
package scan.image;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;

public abstract class AbstractBinarizer extends com.journeyapps.barcodescanner.Decoder {
    public AbstractBinarizer(j5.h_2 reader) {
        super(reader.reader);
    }

    public abstract j5.BinaryBitmap binarize(j5.LuminanceSource source);

    @Override
    protected BinaryBitmap toBitmap(LuminanceSource source) {
        return binarize(new j5.LuminanceSource(source)).bitmap;
    }
}
