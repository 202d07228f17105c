/*
 * Tests a character range against an EmojiEntry and exposes a result object.
 */
package app.startup;

public interface SpanMatcher {
    Object getResult();

    boolean matches(CharSequence charSequence, int start, int end, EmojiEntry entry);
}
