/*
 * Builds exponent and logarithm tables for a binary finite field of the given size, and multiplies
 * and inverts elements by looking them up in those tables. Several sizes are kept as shared static
 * instances. The constructor fills expTable by repeated doubling with reduction, then inverts it
 * into logTable. multiply and inverse read only those tables, and buildMonomial returns
 * polynomials tied to this field.
 */
package app.codec;

public final class GaloisField {
    public static final GaloisField GF_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField GF_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField GF_64 = new GaloisField(67, 64, 1);
    public static final GaloisField GF_16 = new GaloisField(19, 16, 1);
    public static final GaloisField GF_256_NO_GEN = new GaloisField(285, 256, 0);
    public static final GaloisField GF_256 = new GaloisField(301, 256, 1);
    public static final GaloisField DEFAULT_GF = GF_256;
    public static final GaloisField DEFAULT_SMALL_GF = GF_64;

    public final int size;

    public final int primitive;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GfPoly zero;
    public final GfPoly one;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        // Each step doubles x and, once x reaches size, XORs in primitive and masks to the field
        // width; in GF_16, 8 doubles to 16, and (16 ^ 19) & 15 gives 3, so expTable[4] is 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x = x * 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops at size - 1, so each nonzero element maps to one exponent in 0..size-2.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GfPoly(this, new int[]{0});
        one = new GfPoly(this, new int[]{1});
    }


    public final GfPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GfPoly(this, coefficients);
    }


    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }


    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adds the exponents modulo size - 1; in GF_16, multiply(2, 8) adds logs 1 and 3 and
        // returns expTable[4], which is 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }


    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}
