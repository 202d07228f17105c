// Stand-in for androidx.room.coroutines.ConnectionPoolImpl (Room 2.7, not in the served 2.6.1): only what
// app.category.PoolTimeoutAction reads when a connection wait times out. Nothing in the app builds one.
package pool;

public class ConnectionPool {
    /** writers / readers */
    public final Pool writerPool;
    public final Pool readerPool;
    /** What a timeout does: 1 rethrows, 2 prints the stack trace, else ignored. */
    public int timeoutPolicy = 1;

    public ConnectionPool(int maxReaders) {
        writerPool = new Pool(1);
        readerPool = new Pool(maxReaders);
    }

    /** One pool of connections of a kind (ConnectionPoolImpl's Pool). */
    public static class Pool {
        public final int capacity;

        public Pool(int capacity) {
            this.capacity = capacity;
        }

        /** dump: one line describing the pool. */
        public void appendState(StringBuilder builder) {
            builder.append('\t').append(super.toString()).append(" (capacity=").append(capacity).append(")\n");
        }
    }
}
