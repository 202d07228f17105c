// Stand-in for the Reed-Solomon error correction of com.google.zxing.maxicode.decoder.Decoder (its private correctErrors): forwards to it.
package g6;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class c_2 {
    private static final Method CORRECT_ERRORS;

    static {
        try {
            CORRECT_ERRORS = com.google.zxing.maxicode.decoder.Decoder.class.getDeclaredMethod(
                    "correctErrors", byte[].class, int.class, int.class, int.class, int.class);
            CORRECT_ERRORS.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final com.google.zxing.maxicode.decoder.Decoder decoder = new com.google.zxing.maxicode.decoder.Decoder();

    /** The argument is the caller's constant; the library's decoder always works over GenericGF.MAXICODE_FIELD_64. */
    public c_2(int unused) {
    }

    /**
     * correctErrors(codewords, start, dataCodewords, ecCodewords, mode): mode 0 takes every codeword, 1 the even and
     * 2 the odd ones. Returns how many codewords it corrected.
     */
    public final int a(byte[] codewords, int start, int dataCodewords, int ecCodewords, int mode) throws j5.c_2 {
        byte[] before = codewords.clone();
        try {
            CORRECT_ERRORS.invoke(decoder, codewords, start, dataCodewords, ecCodewords, mode);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof com.google.zxing.ChecksumException) {
                throw new j5.c_2((com.google.zxing.ChecksumException) e.getCause());
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        int corrected = 0;
        for (int index = 0; index < codewords.length; index++) {
            if (codewords[index] != before[index]) {
                corrected++;
            }
        }
        return corrected;
    }
}
