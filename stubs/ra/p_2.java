// Stand-in for kotlin.text.StringsKt (the StringsKt__StringsJVMKt part): t is equals, z startsWith, both with ignoreCase.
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
}
