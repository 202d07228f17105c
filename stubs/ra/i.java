// Stand-in for kotlin.text.StringsKt (the StringsKt__IndentKt part): p is prependIndent with its default indent.
package ra;

import kotlin.text.StringsKt;

public class i {
    /** prependIndent() */
    public static String p(String text) {
        return StringsKt.prependIndent(text, "    ");
    }
}
