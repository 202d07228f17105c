// Stand-in for kotlin.text.StringsKt (isBlank): forwards to it.
package regex;

import kotlin.text.StringsKt;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
