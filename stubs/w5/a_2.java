// Stand-in for com.google.zxing.maxicode.decoder.BitMatrixParser's BITNR and DecodedBitStreamParser (package-private): forwards to them.
package w5;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class a_2 {
    private static final Class<?> PARSER;
    private static final Method GET_INT;
    private static final Method GET_MESSAGE;

    /** BitMatrixParser.BITNR: codeword bit number of each module, negative for modules without one. */
    public static final int[][] a;
    /** The bit numbers that DecodedBitStreamParser reads for the country code. */
    public static final byte[] b = {53, 54, 43, 44, 45, 46, 47, 48, 37, 38};
    /** ... for the service class. */
    public static final byte[] c = {55, 56, 57, 58, 59, 60, 49, 50, 51, 52};
    /** ... for the length of a numeric postcode. */
    public static final byte[] d = {39, 40, 41, 42, 31, 32};
    /** ... for a numeric postcode. */
    public static final byte[] e = {33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16,
            17, 18, 7, 8, 9, 10, 11, 12, 1, 2};
    /** ... for each of the six characters of an alphanumeric postcode. */
    public static final byte[][] f = {{39, 40, 41, 42, 31, 32}, {33, 34, 35, 36, 25, 26}, {27, 28, 29, 30, 19, 20},
            {21, 22, 23, 24, 13, 14}, {15, 16, 17, 18, 7, 8}, {9, 10, 11, 12, 1, 2}};
    /** DecodedBitStreamParser.SETS: the character sets. */
    public static final String[] g;

    static {
        try {
            Class<?> bitMatrixParser = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser");
            Field bitnr = bitMatrixParser.getDeclaredField("BITNR");
            bitnr.setAccessible(true);
            a = (int[][]) bitnr.get(null);
            PARSER = Class.forName("com.google.zxing.maxicode.decoder.DecodedBitStreamParser");
            Field sets = PARSER.getDeclaredField("SETS");
            sets.setAccessible(true);
            g = (String[]) sets.get(null);
            GET_INT = PARSER.getDeclaredMethod("getInt", byte[].class, byte[].class);
            GET_INT.setAccessible(true);
            GET_MESSAGE = PARSER.getDeclaredMethod("getMessage", byte[].class, int.class, int.class);
            GET_MESSAGE.setAccessible(true);
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    private a_2() {
    }

    /** getInt(bytes, bitNumbers). */
    public static int a(byte[] bytes, byte[] bitNumbers) {
        return (Integer) call(GET_INT, bytes, bitNumbers);
    }

    /** getMessage(bytes, start, length). */
    public static String b(int start, byte[] bytes, int length) {
        return (String) call(GET_MESSAGE, bytes, start, length);
    }

    private static Object call(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException) {
                throw (RuntimeException) ex.getCause();
            }
            throw new IllegalStateException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
