// Stand-in for kotlin.text.StringsKt (the StringsKt__StringsKt part): B is contains, E indexOf(char) with defaults, F indexOfAny, O trim.
package ra;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {
    }

    /** indexOfAny(chars, startIndex, ignoreCase) */
    public static int F(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** trim */
    public static CharSequence O(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** contains(other), ignoreCase false */
    public static boolean B(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** indexOf$default(char, startIndex, ignoreCase, mask): bit 2 of the mask means startIndex defaults to 0 */
    public static int E(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }
}
