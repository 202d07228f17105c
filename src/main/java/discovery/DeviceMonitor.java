package discovery;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices found nearby, by id, and the listeners (the session's ListenerHolder) that get the
 * device list. The session bootstrap posts the current devices to each listener as it registers.
 */
public final class DeviceMonitor {
    public final Context context;
    public final ConcurrentHashMap devices = new ConcurrentHashMap();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public DeviceMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
