/*
 * Records when Wi-Fi state was last reported and releases threads blocked on lock. notifyReady
 * always updates lastUpdateTime. It clears lock and calls notifyAll only when waiting is true and
 * the SSID is non-empty, holding lock's monitor, so waiters must wait on that same object.
 */
package app.wifi2;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkWaiter {
    public final HotspotController controller;

    public long lastUpdateTime = 0L;

    /**
     * 锁定标志：true 表示正在等待 Wi-Fi 状态响应
     */
    public final AtomicBoolean lock = new AtomicBoolean(false);

    /**
     * 是否正在等待响应的标志
     */
    public boolean waiting = false;

    public NetworkWaiter(HotspotController controller) {
        this.controller = controller;
    }

    /**
     * 记录更新时间；若 SSID 非空且正在等待，则唤醒等待的线程
     */
    public final void notifyReady(String ssid) {
        synchronized (lock) {
            lastUpdateTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(ssid) && waiting) {
                lock.set(false);
                lock.notifyAll();
            }
        }
    }
}
