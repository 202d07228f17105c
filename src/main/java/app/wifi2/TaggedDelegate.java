package app.wifi2;

/**
 * A mutable slot for one object, shared by several users (merged into one class; kind tells which):
 * the downloader's lazily built HTTP client (kind 11), a font/typeface result listener, an
 * item-click result listener. A null target means nothing is there (or was released).
 */
public final class TaggedDelegate {
    public final int kind;
    public Object target;

    /** The char argument carries nothing (the merged constructors' marker). */
    public TaggedDelegate(char unused, int kind) {
        this.kind = kind;
    }
}
