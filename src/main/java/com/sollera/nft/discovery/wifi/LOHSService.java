/*
 * Stops the service through BaseMessageHandler, then exits the process when mode is 0 and
 * otherwise runs StartupTask(9) on a new thread.
 */
package com.sollera.nft.discovery.wifi;

import app.startup.StartupTask;

import app.wifi2.BaseMessageHandler;

public class LOHSService extends BaseMessageHandler {

    @Override
    public final void onServiceStopped() {
        super.onServiceStopped();
        if (mode == 0) {
            System.exit(0);
        } else {
            new Thread(new StartupTask(9)).start();
        }
    }
}
