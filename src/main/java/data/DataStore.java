package data;

/**
 * A store that R8 merged from several small classes; {@code kind} says which one an instance is (4: the peer
 * cache's, 12: the transfer service's). Its owners only create it and keep it.
 */
public final class DataStore {
    public final int kind;

    public DataStore(int kind) {
        this.kind = kind;
    }
}
