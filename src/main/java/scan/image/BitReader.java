/*
 * Cursor over a byte array that hands out bit fields of 1 to 32 bits, most significant bit first.
 * bytePos and bitPos together mark the next unread bit, and readBits advances them.
 */
package scan.image;

/**
 * Reads bits from a byte array.
 */
public final class BitReader {
    public final byte[] data;
    public int bytePos;
    public int bitPos;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public BitReader(byte[] data, int bytePos, int bitPos) {
        this.data = data;
        this.bytePos = bytePos;
        this.bitPos = bitPos;
    }

    /**
     * Bits left from the cursor to the end: 4 bytes with bytePos 1 and bitPos 3 give 3*8-3 = 21.
     */
    public final int bitsAvailable() {
        return ((this.data.length - this.bytePos) * 8) - this.bitPos;
    }

    /**
     * Reads in up to three stages: the rest of a partly used byte, then whole bytes, then the top
     * bits of the next byte, shifting each into the result. For example, on byte 0xB4 from bit 0,
     * readBits(3) masks 0xE0 and yields 5; readBits(2) then masks 0x18 and yields 2, leaving
     * bitPos at 5. A 32-bit read can set the sign bit, so the result may be negative.
     */
    public final int readBits(int i) {
        if (i < 1 || i > 32 || i > bitsAvailable()) {
            throw new IllegalArgumentException(String.valueOf(i));
        }
        int result = 0;
        if (this.bitPos > 0) {
            int avail = 8 - this.bitPos;
            int read = Math.min(i, avail);
            int shift = avail - read;
            int mask = (0xFF >> (8 - read)) << shift;
            result = (this.data[this.bytePos] & mask) >> shift;
            i -= read;
            this.bitPos += read;
            // Finishing a byte moves the cursor to the next one, so bitPos stays within 0..7.
            if (this.bitPos == 8) {
                this.bitPos = 0;
                this.bytePos++;
            }
        }
        if (i > 0) {
            while (i >= 8) {
                result = (result << 8) | (this.data[this.bytePos] & 0xFF);
                this.bytePos++;
                i -= 8;
            }
            // Leftover bits come from the high end of the current byte; fewer than 8 are taken, so
            // bitPos stays below 8.
            if (i > 0) {
                int shift2 = 8 - i;
                int mask2 = (0xFF >> shift2) << shift2;
                result = (result << i) | (((this.data[this.bytePos] & mask2) >> shift2));
                this.bitPos += i;
            }
        }
        return result;
    }
}
