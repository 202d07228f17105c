// Stand-in for kotlin.text.StringsKt (its CharSequence functions): O = trim, B = contains, E = indexOf(char) with defaults mask; forwards to it.
package regex;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {
    }

    public static CharSequence O(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean B(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** indexOf(text, c, startIndex, ignoreCase = false); bit 1 of mask means startIndex is the default 0. */
    public static int E(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }
}
