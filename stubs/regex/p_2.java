// Stand-in for kotlin.text.StringsKt (its JVM string functions): forwards to it.
package regex;

import kotlin.text.StringsKt;

public final class p_2 {
    private p_2() {
    }

    /** equals(a, b, ignoreCase) */
    public static boolean t(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /** startsWith(input, prefix, startIndex, ignoreCase) */
    public static boolean y(int startIndex, String input, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(input, prefix, startIndex, ignoreCase);
    }

    /** startsWith(str, prefix, ignoreCase) */
    public static boolean z(String str, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(str, prefix, ignoreCase);
    }

    /** endsWith(str, suffix, ignoreCase) */
    public static boolean s(String str, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(str, suffix, ignoreCase);
    }
}
