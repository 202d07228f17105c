// Stand-in for kotlin.text.MatcherMatchResult (internal in the Kotlin stdlib): the result of one regex match.
package a6;

import java.util.regex.Matcher;

public class o_2 {
    /** The java.util.regex.Matcher positioned on this match. */
    public final Object b;

    public o_2(Matcher matcher, CharSequence input) {
        this.b = matcher;
    }
}
