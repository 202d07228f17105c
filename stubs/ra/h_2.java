// Stand-in for kotlin.text.StringsKt (the StringsKt__StringsKt part): F is indexOfAny, O trim.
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
}
