/*
 * Wraps a compiled java.util.regex Pattern and offers three ways to test input. findIn returns a
 * match for the first occurrence anywhere, matchEntire returns one only when the whole input
 * matches, and matches returns a plain boolean. Matches come back as an o_2 holding the Matcher
 * and the input string, or null when nothing matches.
 */
package regex;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import a6.o_2;
import ka.j_2;

public final class Regex implements Serializable {
    public final Pattern pattern;

    // Always Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE; the int argument is not used
    public Regex(String string, int n) {
        j_2.e((Object)string, (String)"pattern");
        Pattern pattern = Pattern.compile((String)string, 66);
        j_2.d((Object)pattern, (String)"compile(...)");
        this.pattern = pattern;
    }
    public Regex(String string) {
        j_2.e(string, "pattern");
        Pattern pattern = Pattern.compile(string);
        j_2.d(pattern, "compile(...)");
        this.pattern = pattern;
    }

    public static o_2 findIn(Regex regex, String string) {
        j_2.e((Object)string, "input");
        Matcher matcher = regex.pattern.matcher(string);
        j_2.d(matcher, "matcher(...)");
        // find(0) resets the matcher and searches from the first character, so the returned
        // matcher sits on the first occurrence.
        if (!matcher.find(0)) {
            return null;
        }
        return new o_2(matcher, string);
    }

    public final o_2 matchEntire(String string) {
        j_2.e((Object)string, "input");
        Matcher matcher = this.pattern.matcher((CharSequence)string);
        j_2.d((Object)matcher, (String)"matcher(...)");
        if (!matcher.matches()) {
            return null;
        }
        return new o_2(matcher, string);
    }

    public final boolean matches(CharSequence input) {
        j_2.e(input, "input");
        // Builds a fresh Matcher on each call and keeps no match state between calls.
        return this.pattern.matcher(input).matches();
    }

    @Override
    public String toString() {
        String string = this.pattern.toString();
        j_2.d((Object)string, (String)"toString(...)");
        return string;
    }
}
