package app.wifi2;

/**
 * A holder that R8 merged from several one-field classes; kind says which (11: the download executor's shared
 * OkHttp client, created once and evicted when the clone stops). Elsewhere it holds a result listener that a
 * posted task delivers to. The char argument only told the merged constructors apart.
 */
public final class TaggedDelegate {
    public final int kind;
    /** What is held: the OkHttp client for kind 11, a listener otherwise; null when nothing is. */
    public Object target;

    public TaggedDelegate(char unused, int kind) {
        this.kind = kind;
    }
}
