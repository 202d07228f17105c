/*
 * Decodes a MaxiCode symbol from a binary image. a() finds the bounding box of all set pixels and
 * samples a 30 by 33 module grid inside it. It then packs the modules into 144 six-bit codewords
 * using the table w5.a_2.a, runs the object held in rsDecoder over ranges of codewords, and builds
 * text according to the mode in the first codeword. Each call works only on local arrays, and the
 * two fields are set once, so reset() has nothing to clear.
 */
package barcode;

import g6.c_2;

import j5.b_2;
import j5.e_2;
import j5.i;
import j5.k_2;
import j5.m_2;
import j5.n_2;
import j5.o_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader
implements k_2 {
    /**
     * Shared zero-length array handed to every result, so no corner points are reported.
     */
    public static final o_2[] EMPTY_RESULT_POINTS = new o_2[0];
    public final c_2 rsDecoder = new c_2(2);

    @Override
    public final void reset() {
    }

    @Override
    public final m_2 a(b_2 image, Map hints) throws j5.c_2, e_2, i {
        p5.b_2 matrix = image.a();
        // left starts at the matrix width and top at its height so that any set bit lowers them;
        // right and bottom start at -1, so with no set bit right stays below left and the box is
        // null.
        int left = matrix.a;
        int top = matrix.b;
        int right = -1;
        int bottom = -1;
        // Find the bounding box of all set bits
        for (int y = 0; y < matrix.b; ++y) {
            int[] bits = matrix.d;
            int rowWords = matrix.c;
            for (int x = 0; x < rowWords; ++x) {
                int word = bits[y * rowWords + x];
                if (word == 0) continue;
                if (y < top) {
                    top = y;
                }
                if (y > bottom) {
                    bottom = y;
                }
                int wordStart = x * 32;
                if (wordStart < left) {
                    int lowBit;
                    // Counts up until the shift puts bit lowBit at the sign position, giving the
                    // lowest set bit: for word 8 the loop stops at 3. The word is nonzero, so the
                    // loop ends.
                    for (lowBit = 0; word << 31 - lowBit == 0; ++lowBit) {
                    }
                    if ((lowBit += wordStart) < left) {
                        left = lowBit;
                    }
                }
                // Skips the scan when no bit of this word can lie past the current right edge.
                if (wordStart + 31 <= right) continue;
                int highBit = 31;
                // Finds the highest set bit: for word 8, 8 >>> 3 is 1, so highBit ends at 3.
                while (word >>> highBit == 0) {
                    --highBit;
                }
                if ((highBit += wordStart) <= right) continue;
                right = highBit;
            }
        }
        int[] box = right >= left && bottom >= top ? new int[]{left, top, right - left + 1, bottom - top + 1} : null;
        if (box == null) {
            throw i.a();
        }
        int boxLeft = box[0];
        int boxTop = box[1];
        int boxWidth = box[2];
        int boxHeight = box[3];
        // One int per grid row, since the 30 columns fit in one 32-bit word.
        int rowSize = (30 + 31) / 32;
        int[] grid = new int[rowSize * 33];
        // Sample the 30x33 hexagonal module grid; odd rows are shifted by half a module
        for (int y = 0; y < 33; ++y) {
            // Samples the centre of grid row y, clamped inside the box: with boxHeight 66, row 0
            // samples offset 1 and row 1 samples offset 3.
            int sampleY = Math.min((boxHeight / 2 + y * boxHeight) / 33, boxHeight - 1) + boxTop;
            for (int x = 0; x < 30; ++x) {
                // Even rows sample half a column in, and odd rows add another half column: with
                // boxWidth 60, column 0 samples offset 1 in row 0 and offset 2 in row 1.
                int sampleX = Math.min(((y & 1) * boxWidth / 2 + boxWidth / 2 + x * boxWidth) / 30, boxWidth - 1) + boxLeft;
                if (!matrix.b(sampleX, sampleY)) continue;
                grid[x / 32 + y * rowSize] |= 1 << (x & 31);
            }
        }
        int[][] bitNumbers = w5.a_2.a;
        c_2 decoder = this.rsDecoder;
        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; ++y) {
            for (int x = 0; x < 30; ++x) {
                // Negative entries mark modules that carry no codeword bit.
                int bit = bitNumbers[y][x];
                if (bit >= 0 && (grid[x / 32 + y * rowSize] >>> (x & 31) & 1) != 0) {
                    // Six bits per codeword, with bit index 0 the most significant: bit 13 sets
                    // value 16 in codewords[2].
                    codewords[bit / 6] |= (byte) (1 << 5 - bit % 6);
                }
            }
        }
        // The return values of all decoder calls are summed into the count stored as
        // ERRORS_CORRECTED.
        int errorsCorrected = decoder.a(codewords, 0, 10, 10, 0);
        // The mode is the low four bits of the first codeword. Modes 2, 3 and 4 share one pair of
        // decoder calls and a 94-byte buffer, mode 5 uses another pair and 78 bytes, and any other
        // mode throws e_2.
        int mode = codewords[0] & 15;
        byte[] dataBytes;
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode == 5) {
                errorsCorrected = errorsCorrected + decoder.a(codewords, 20, 68, 56, 1) + decoder.a(codewords, 20, 68, 56, 2);
                dataBytes = new byte[78];
            } else {
                throw e_2.a();
            }
        } else {
            errorsCorrected = errorsCorrected + decoder.a(codewords, 20, 84, 40, 1) + decoder.a(codewords, 20, 84, 40, 2);
            dataBytes = new byte[94];
        }
        System.arraycopy(codewords, 0, dataBytes, 0, 10);
        // Copying the first 10 codewords and then the rest from index 20 leaves codewords 10 to 19
        // out of dataBytes: 10 plus 84 gives 94 bytes, and 10 plus 68 gives 78.
        System.arraycopy(codewords, 20, dataBytes, 10, dataBytes.length - 10);
        StringBuilder builder = new StringBuilder(144);
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    builder.append(w5.a_2.b(1, dataBytes, 77));
                }
            } else {
                builder.append(w5.a_2.b(1, dataBytes, 93));
            }
        } else {
            String postcode;
            if (mode == 2) {
                int postcodeValue = w5.a_2.a(dataBytes, w5.a_2.e);
                int postcodeLength = w5.a_2.a(dataBytes, w5.a_2.d);
                // The pattern is cut from ten zeros, so a longer length is rejected here; length 5
                // with value 1234 formats as 01234.
                if (postcodeLength > 10) {
                    throw e_2.a();
                }
                String pattern = "0000000000".substring(0, postcodeLength);
                postcode = new DecimalFormat(pattern).format(postcodeValue);
            } else {
                byte[][] postcodeBits = w5.a_2.f;
                StringBuilder stringBuilder = new StringBuilder(6);
                for (int index = 0; index < 6; ++index) {
                    byte[] charBits = postcodeBits[index];
                    // Each of the six values read from dataBytes indexes a character in
                    // w5.a_2.g[0].
                    stringBuilder.append(w5.a_2.g[0].charAt(w5.a_2.a(dataBytes, charBits)));
                }
                postcode = stringBuilder.toString();
            }
            // Country and service are padded to three digits, so 7 becomes 007.
            NumberFormat decimalFormat = new DecimalFormat("000");
            String country = decimalFormat.format(w5.a_2.a(dataBytes, w5.a_2.b));
            String service = decimalFormat.format(w5.a_2.a(dataBytes, w5.a_2.c));
            builder.append(w5.a_2.b(10, dataBytes, 84));
            // When the text opens with this seven-character header, the postcode, country and
            // service fields go in at offset 9, after the header and the next two characters;
            // otherwise they lead the text.
            if (builder.toString().startsWith("[)>\u001e01\u001d")) {
                builder.insert(9, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
            } else {
                builder.insert(0, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
            }
        }
        String text = builder.toString();
        // The mode number is reported as the error-correction level.
        String ecLevel = String.valueOf(mode);
        Integer errors = errorsCorrected;
        m_2 result = new m_2(text, dataBytes, EMPTY_RESULT_POINTS, j5.a_2.MAXICODE);
        result.b(n_2.ERRORS_CORRECTED, errors);
        if (ecLevel != null) {
            result.b(n_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
