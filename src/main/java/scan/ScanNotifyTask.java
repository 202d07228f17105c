package scan;

import app.hotspot.service.WifiScanListener;

/**
 * Posted to the service's handler when this phone's own network (the server role) comes up or goes down: the
 * service learns whether its hotspot is active. The counterpart of StateResetTask, which the client role posts.
 */
public final class ScanNotifyTask implements Runnable {
    public final int code;
    public final WifiScanListener holder;
    public final boolean active;

    public ScanNotifyTask(int code, WifiScanListener holder, boolean active) {
        this.code = code;
        this.holder = holder;
        this.active = active;
    }

    @Override
    public void run() {
        holder.service.onActive(active);
    }
}
