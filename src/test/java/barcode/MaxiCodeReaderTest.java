package barcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import j5.b_2;

import org.junit.Test;

public class MaxiCodeReaderTest {
    private static final int MODULE = 6;
    private static final int WIDTH = 30 * MODULE;
    private static final int HEIGHT = 33 * MODULE;

    /** 144 codewords: mode in the first, the message from codeword 1 (mode 4) in set A, the rest padding. */
    private static byte[] codewords(int mode, String message, int messageStart) {
        String setA = w5.a_2.g[0];
        byte[] cw = new byte[144];
        cw[0] = (byte) mode;
        // data codewords are 1..9 and 20..103; fill them with PAD, then the message
        int[] dataPositions = new int[93];
        for (int i = 1; i < 10; i++) {
            dataPositions[i - 1] = i;
        }
        for (int i = 20; i < 104; i++) {
            dataPositions[i - 11] = i;
        }
        for (int position : dataPositions) {
            if (position >= messageStart) {
                cw[position] = (byte) setA.indexOf('\uFFFC');
            }
        }
        int next = 0;
        for (int position : dataPositions) {
            if (position >= messageStart && next < message.length()) {
                cw[position] = (byte) setA.indexOf(message.charAt(next++));
            }
        }
        return cw;
    }

    /** Adds the Reed-Solomon codewords: 10 for the primary message, 20 for each half of the secondary. */
    private static byte[] withErrorCorrection(byte[] cw) {
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] primary = new int[20];
        for (int i = 0; i < 10; i++) {
            primary[i] = cw[i];
        }
        encoder.encode(primary, 10);
        for (int i = 10; i < 20; i++) {
            cw[i] = (byte) primary[i];
        }
        for (int parity = 0; parity < 2; parity++) {
            int[] half = new int[62];
            for (int j = 0; j < 42; j++) {
                half[j] = cw[20 + 2 * j + parity];
            }
            encoder.encode(half, 20);
            for (int j = 42; j < 62; j++) {
                cw[20 + 2 * j + parity] = (byte) half[j];
            }
        }
        return cw;
    }

    /** Draws each module as a block; odd rows sit half a module right. Three corner dots fix the bounds. */
    private static b_2 draw(byte[] cw) {
        byte[] pixels = new byte[WIDTH * HEIGHT];
        java.util.Arrays.fill(pixels, (byte) 255);
        int[][] bitNumbers = w5.a_2.a;
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitNumbers[y][x];
                if (bit >= 0 && (cw[bit / 6] & (1 << (5 - bit % 6))) != 0) {
                    int left = x * MODULE + (y & 1) * MODULE / 2;
                    for (int py = y * MODULE; py < (y + 1) * MODULE; py++) {
                        for (int px = left; px < Math.min(left + MODULE, WIDTH); px++) {
                            pixels[py * WIDTH + px] = 0;
                        }
                    }
                }
            }
        }
        pixels[0] = 0;
        pixels[WIDTH - 1] = 0;
        pixels[(HEIGHT - 1) * WIDTH] = 0;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(pixels, WIDTH, HEIGHT, 0, 0, WIDTH, HEIGHT, false);
        return new b_2(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
    }

    @Test
    public void readsTheMessageOfADrawnSymbol() throws Exception {
        Result result = new MaxiCodeReader().a(draw(withErrorCorrection(codewords(4, "HELLO ZCLONE", 1))), null).result;
        assertEquals("HELLO ZCLONE", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void correctsDamagedCodewords() throws Exception {
        byte[] cw = withErrorCorrection(codewords(4, "HELLO", 1));
        cw[3] ^= 0x15;
        cw[40] ^= 0x21;
        Result result = new MaxiCodeReader().a(draw(cw), null).result;
        assertEquals("HELLO", result.getText());
    }

    @Test
    public void modeTwoLeadsWithTheZeroPaddedPostcodeCountryAndService() throws Exception {
        byte[] cw = codewords(2, "PARCEL", 20);
        setBits(cw, w5.a_2.e, 123);
        setBits(cw, w5.a_2.d, 5);
        setBits(cw, w5.a_2.b, 840);
        setBits(cw, w5.a_2.c, 1);
        Result result = new MaxiCodeReader().a(draw(withErrorCorrection(cw)), null).result;
        assertEquals("00123\u001d840\u001d001\u001dPARCEL", result.getText());
    }

    @Test(expected = j5.i.class)
    public void aBlankImageHasNothingToRead() throws Exception {
        byte[] white = new byte[WIDTH * HEIGHT];
        java.util.Arrays.fill(white, (byte) 255);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(white, WIDTH, HEIGHT, 0, 0, WIDTH, HEIGHT, false);
        new MaxiCodeReader().a(new b_2(new BinaryBitmap(new GlobalHistogramBinarizer(source))), null);
    }

    @Test(expected = j5.e_2.class)
    public void anUnknownModeIsAFormatError() throws Exception {
        new MaxiCodeReader().a(draw(withErrorCorrection(codewords(6, "X", 1))), null);
    }

    /** Writes value into the given 1-based bit numbers, highest bit first. */
    private static void setBits(byte[] cw, byte[] bitNumbers, int value) {
        for (int i = 0; i < bitNumbers.length; i++) {
            if ((value >> (bitNumbers.length - 1 - i) & 1) != 0) {
                int bit = bitNumbers[i] - 1;
                cw[bit / 6] |= (byte) (1 << (5 - bit % 6));
            }
        }
    }
}
