// Stand-in for kotlin.text.StringsKt (replace, startsWith): forwards to it.
package regex;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    /** replace(oldValue, newValue) with ignoreCase = false. */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
