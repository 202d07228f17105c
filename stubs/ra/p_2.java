// Stand-in for kotlin.text.StringsKt (the StringsKt__StringsJVMKt part): t is equals, z startsWith, s endsWith, all with ignoreCase; y startsWith at an index.
package ra;

import kotlin.text.StringsKt;

public final class p_2 {
    private p_2() {
    }

    /** equals(other, ignoreCase) */
    public static boolean t(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean z(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** endsWith(suffix, ignoreCase) */
    public static boolean s(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** startsWith(prefix, startIndex, ignoreCase) */
    public static boolean y(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }
}
