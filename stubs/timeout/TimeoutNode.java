// Stand-in for okio.AsyncTimeout (a node of its watchdog queue): wraps it; lock, head and timedOut reach the real queue state.
package timeout;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import okio.AsyncTimeout;
import okio.AsyncTimeoutAccess;

public final class TimeoutNode {
    /** AsyncTimeout's queue lock (the same object). */
    public static final ReentrantLock lock = AsyncTimeout.Companion.getLock();

    /** One wrapper per AsyncTimeout, so == on wrappers is == on the timeouts. */
    private static final Map<AsyncTimeout, TimeoutNode> nodes = new WeakHashMap<>();

    public final AsyncTimeout timeout;

    private TimeoutNode(AsyncTimeout timeout) {
        this.timeout = timeout;
    }

    public static TimeoutNode wrap(AsyncTimeout timeout) {
        if (timeout == null) {
            return null;
        }
        synchronized (nodes) {
            TimeoutNode node = nodes.get(timeout);
            if (node == null) {
                node = new TimeoutNode(timeout);
                nodes.put(timeout, node);
            }
            return node;
        }
    }

    /** AsyncTimeout's queue head (its private static field, read by reflection). */
    public static TimeoutNode head() {
        try {
            return wrap((AsyncTimeout) headField().get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setHead(TimeoutNode node) {
        try {
            headField().set(null, node == null ? null : node.timeout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field headField() throws NoSuchFieldException {
        Field field = AsyncTimeout.class.getDeclaredField("head");
        field.setAccessible(true);
        return field;
    }

    public void timedOut() {
        AsyncTimeoutAccess.timedOut(timeout);
    }
}
