package text;

/** String-building helper the compiler moved out of its callers. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A new builder that starts with text. */
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
