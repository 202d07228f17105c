package app.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe map by key: the server's handlers by path and filters by peer, the router's sessions by address
 * and its pending tasks by endpoint. map and entries are the same map.
 */
public final class HandlerMap {
    public final ConcurrentHashMap<Object, Object> map = new ConcurrentHashMap<>();
    public final Map<Object, Object> entries = map;

    /** Stores the value; a null key or value removes the key instead. */
    public Object put(Object key, Object value) {
        if (key == null) {
            return null;
        }
        return value == null ? map.remove(key) : map.put(key, value);
    }

    public Object get(Object key) {
        return key == null ? null : map.get(key);
    }

    public Object remove(Object key) {
        return key == null ? null : map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    public int size() {
        return map.size();
    }
}
