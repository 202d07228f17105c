// Stand-in for kotlin.collections.ArraysKt: z is joinToString$default for a byte array.
package w9;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class i {
    private i() {
    }

    /** joinToString$default: each set bit of mask (separator 1, prefix 2, postfix 4, limit 8, truncated 16, transform 32) takes the default */
    public static String z(byte[] array, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
