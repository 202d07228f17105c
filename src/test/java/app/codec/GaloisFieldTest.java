package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GaloisFieldTest {
    @Test
    public void multiplyAndInverseFollowTheReductionPolynomial() {
        GaloisField field = GaloisField.GF_16;
        // x * x^3 = x^4, which x^4 + x + 1 (19) reduces to x + 1 = 3
        assertEquals(3, field.multiply(2, 8));
        assertEquals(0, field.multiply(0, 7));
        for (int a = 1; a < 16; a++) {
            assertEquals(1, field.multiply(a, field.inverse(a)));
        }
        assertEquals(1, GaloisField.GF_256.multiply(GaloisField.GF_256.inverse(0x53), 0x53));
    }

    @Test(expected = ArithmeticException.class)
    public void zeroHasNoInverse() {
        GaloisField.GF_64.inverse(0);
    }

    @Test
    public void monomialPutsTheCoefficientFirst() {
        assertArrayEquals(new int[]{5, 0, 0}, GaloisField.GF_16.buildMonomial(2, 5).coefficients);
        assertSame(GaloisField.GF_16.zero, GaloisField.GF_16.buildMonomial(4, 0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeDegreeIsRejected() {
        GaloisField.GF_16.buildMonomial(-1, 1);
    }
}
