// Stand-in for com.journeyapps.barcodescanner.DefaultDecoderFactory: decodeFormats (as j5.a_2) go to the library's factory, which makes the decoder.
package scanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.DecoderFactory;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScannerSession implements DecoderFactory {
    /** The formats to look for; null means the library's default set. */
    public List<j5.a_2> decodeFormats;

    /** kind is the merged-class tag R8 gave (1 = the decoder factory); it changes nothing here. */
    public ScannerSession(int kind) {
    }

    @Override
    public Decoder createDecoder(Map<DecodeHintType, ?> baseHints) {
        List<BarcodeFormat> formats = null;
        if (decodeFormats != null) {
            formats = new ArrayList<>();
            for (j5.a_2 format : decodeFormats) {
                formats.add(format.format());
            }
        }
        return new DefaultDecoderFactory(formats).createDecoder(baseHints);
    }
}
