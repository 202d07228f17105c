package scan.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageGeometryTest {
    @Test
    public void fitAndFillScaleToOneSideOfTheTarget() {
        Size2 preview = new Size2(4, 3);
        assertEquals(new Size2(10, 8), preview.fitWithin(new Size2(8, 8)));
        assertEquals(new Size2(8, 6), preview.fillWithin(new Size2(8, 8)));
        assertEquals(0, new Size2(2, 3).compareTo(new Size2(3, 2)));
    }

    @Test
    public void readBitsCrossesByteBoundariesMostSignificantFirst() {
        BitReader reader = new BitReader(new byte[]{(byte) 0b10110011, (byte) 0b01011100});
        assertEquals(0b101, reader.readBits(3));
        assertEquals(0b1001101, reader.readBits(7));
        assertEquals(6, reader.bitsAvailable());
        assertEquals(0b011100, reader.readBits(6));
    }

    @Test(expected = IllegalArgumentException.class)
    public void readingPastTheEndIsRejected() {
        new BitReader(new byte[]{1}).readBits(9);
    }
}
