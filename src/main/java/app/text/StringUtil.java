package app.text;

/** Text helpers for ids read from the other phone's content lists. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The id inside a raw "id" value: the text without the white space around it; null stays null. */
    public static String extractId(String raw) {
        return raw == null ? null : raw.trim();
    }
}
