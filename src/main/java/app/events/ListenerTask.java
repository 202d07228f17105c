/*
 * Runnable that notifies a registry's listeners about one record and then takes a lap on a speed
 * tracker's clock. The captured path, name, start time and total feed each listener's handleRecord
 * call and an Event to which every listener is added as a handler. Setting skipListeners bypasses
 * both steps, leaving only the lap.
 */
package app.events;

import clone.download.DownloadRecordHandler;
import clone.download2.SpeedTracker;

public final class ListenerTask implements Runnable {
    public final ListenerRegistry owner;
    public final boolean skipListeners;
    public final String path;
    public final String name;
    public final long startTime;
    public final long total;
    public final SpeedTracker state;
    public final long timeout;

    public ListenerTask(ListenerRegistry listenerRegistry, boolean skipListeners, String path, String name, long startTime, long total, SpeedTracker speedTracker, long timeout) {
        this.owner = listenerRegistry;
        this.skipListeners = skipListeners;
        this.path = path;
        this.name = name;
        this.startTime = startTime;
        this.total = total;
        this.state = speedTracker;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        var listenerList = this.owner.listeners;
        if (!this.skipListeners) {
            for (DownloadRecordHandler listener : listenerList) {
                // A listener that throws is swallowed, so it cannot stop later listeners from
                // being called or the lap below from being taken.
                try {
                    listener.handleRecord(this.path);
                } catch (Exception ignored) {
                }
            }
            // The Event is built only after every handleRecord call has returned, so handlers are
            // attached once all listeners have seen the path.
            var event = new Event(this.path, this.name, this.startTime, this.total);
            for (DownloadRecordHandler listener : listenerList) {
                try {
                    event.addHandler(listener);
                } catch (Exception ignored) {
                }
            }
        }
        SpeedTracker speedTracker = this.state;
        speedTracker.clock.lap();
        try {
            speedTracker.clock.getClass();
            System.nanoTime();
            return;
        } catch (Exception ignored) {
            return;
        }
    }
}
