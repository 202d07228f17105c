package app.hotspot.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.popup.PopupHost;

public final class StateResetTask implements Runnable {

    public final int code;

    public final WifiScanListener holder;

    public final boolean force;

    public StateResetTask(int code, WifiScanListener wifiScanListener, boolean force) {
        this.code = code;
        this.holder = wifiScanListener;
        this.force = force;
    }

    /**
     * Only a non-forced code 0 clears every popup list and the cache under the host's lock, then
     * pushes the empty snapshot. onCode always runs.
     */
    @Override // java.lang.Runnable
    public final void run() {
        boolean force = this.force;
        NftService nftService = this.holder.service;
        int code = this.code;
        if (!force && code == 0) {
            PopupHost popupHost = nftService.prefsHolder;
            synchronized (popupHost) {
                ((ArrayList) popupHost.entries).clear();
                ((ArrayList) popupHost.items).clear();
                ((ArrayList) popupHost.values).clear();
                ((ArrayList) popupHost.results).clear();
                ((ArrayList) popupHost.others).clear();
                ((LinkedHashMap) popupHost.cache).clear();
            }
            nftService.onBatch(nftService.prefsHolder.snapshot());
        }
        nftService.onCode(code, force);
    }
}
