package app.hotspot.service;

import logging.Logger2;
import app.executor.DispatchRunnable;

import java.util.ArrayList;

public final class WifiScanListener {

    public final NftService service;

    public WifiScanListener(NftService nftService) {
        this.service = nftService;
    }

    /**
     * Results may arrive on any thread. They are reposted to the service handler as
     * DispatchRunnable kind 13.
     */
    public final void onScanResult(ArrayList list) {
        Logger2.log("NftServiceImpl-Handler", "============================mWifiListener#onScanResult: devices = " + list + ", " + Thread.currentThread().getName());
        this.service.handler.post(new DispatchRunnable(this, 13, list));
    }
}
