// Stand-in for com.google.zxing.MultiFormatWriter (R8-merged writer, kind 10 = the 512 x 512 QR code): forwards to it.
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public final class BarcodeHelper {
    public final int kind;

    public BarcodeHelper(int kind) {
        this.kind = kind;
    }

    /** The code of contents as a 512 x 512 matrix. */
    public BitMatrix encode(String contents, BarcodeFormat format) throws WriterException {
        return new MultiFormatWriter().encode(contents, format, 512, 512);
    }
}
