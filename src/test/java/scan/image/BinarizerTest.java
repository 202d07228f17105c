package scan.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.Decoder;

import j5.h_2;

import org.junit.Test;

public class BinarizerTest {
    /** A QR code drawn by zxing's encoder, light modules on a dark ground when inverted is set. */
    private static PlanarYUVLuminanceSource drawQr(String text, boolean inverted) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] luminance = new byte[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                boolean dark = code.get(x, y) != inverted;
                luminance[y * 200 + x] = (byte) (dark ? 0 : 255);
            }
        }
        return new PlanarYUVLuminanceSource(luminance, 200, 200, 0, 0, 200, 200, false);
    }

    @Test
    public void invertedBinarizerReadsALightOnDarkQrCode() throws Exception {
        Decoder decoder = new InvertedHybridBinarizer(new h_2(new MultiFormatReader()));
        Result result = decoder.decode(drawQr("WIFI:S:zclone;P:secret;;", true));
        assertEquals("WIFI:S:zclone;P:secret;;", result.getText());
        assertNull(decoder.decode(drawQr("plain", false)));
    }

    @Test
    public void alternatingBinarizerSwitchesBetweenPlainAndInverted() throws Exception {
        Decoder decoder = new AlternatingHybridBinarizer(new h_2(new MultiFormatReader()));
        PlanarYUVLuminanceSource lightOnDark = drawQr("hello", true);
        assertNull(decoder.decode(lightOnDark));
        assertEquals("hello", decoder.decode(lightOnDark).getText());
        assertEquals("hello", decoder.decode(drawQr("hello", false)).getText());
    }
}
