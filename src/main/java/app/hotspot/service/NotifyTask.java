/*
 * Delivers one connection event to a snapshot list of ConnectStatusHandler callbacks on the thread
 * it is posted to, and the tag picks the event. WifiConnector copies its listener list, builds a
 * task with a tag and posts it to its UI handler. run then does nothing if the connector is
 * paused, and otherwise walks the list. The branches that call handlers read connector.state when
 * run executes, not when the task was created, so handlers see any state change made in between.
 */
package app.hotspot.service;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import app.connect.ConnectStatusHandler;
import util.HashCombiner;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotifyTask implements Runnable {
    /**
     * Used for batch updates; the tag is fixed at 3.
     */
    public NotifyTask(WifiConnector connector, ArrayList callbacks, ArrayList packages) {
        this.tag = 3;
        this.connector = connector;
        this.callbacks = callbacks;
    }

    /**
     * Used for connect results; the tag is fixed at 4.
     */
    public NotifyTask(WifiConnector connector, ArrayList callbacks, boolean success, String packageName) {
        this.tag = 4;
        this.connector = connector;
        this.callbacks = callbacks;
    }


    /**
     * Takes the tag directly; WifiConnector passes 0, 2, 5, 6 and 7.
     */
    public NotifyTask(WifiConnector connector, ArrayList callbacks, int value) {
        this.tag = value;
        this.connector = connector;
        this.callbacks = callbacks;
    }

    /**
     * Every branch first checks connector.paused, so a paused connector drops the event rather
     * than queueing it.
     */
    @Override
    public final void run() {
        switch (tag) {
            case 5: {
                if (!connector.paused) {
                    ArrayList handlers5 = this.callbacks;
                    int j = handlers5.size();
                    int i = 0;
                    while (i < j) {
                        Object item = handlers5.get(i);
                        i++;
                        ((ConnectStatusHandler) item).getClass();
                    }
                }
                break;
            }
            // Tag 6 follows a successful onCode without keepChannel and calls onConnected on each
            // handler's fragment.
            case 6: {
                if (!connector.paused) {
                    ArrayList arrayList = this.callbacks;
                    int j = arrayList.size();
                    int i = 0;
                    while (i < j) {
                        ConnectStatusHandler handler = (ConnectStatusHandler) arrayList.get(i);
                        i++;
                        ClientFragment clientFragment = handler.fragment;
                        // Fragments whose view is already released are skipped, so onConnected
                        // never touches a torn-down view.
                        if (clientFragment.isViewReleased()) {
                            continue;
                        }
                        clientFragment.onConnected();
                    }
                }
                break;
            }
            // Covers tag 7 from onCode: handlers get handleConnectStatus with the current state and
            // false.
            default: {
                WifiConnector wifiConnector = this.connector;
                if (!wifiConnector.paused) {
                    ArrayList handlers3 = this.callbacks;
                    int j = handlers3.size();
                    int i = 0;
                    while (i < j) {
                        Object item = handlers3.get(i);
                        i++;
                        ((ConnectStatusHandler) item).handleConnectStatus(wifiConnector.state, false);
                    }
                }
                break;
            }
            case 4: {
                if (!connector.paused) {
                    ArrayList arrayList = this.callbacks;
                    int j = arrayList.size();
                    int i = 0;
                    while (i < j) {
                        Object item = arrayList.get(i);
                        i++;
                        ((ConnectStatusHandler) item).getClass();
                    }
                }
                break;
            }
            case 3: {
                if (!connector.paused) {
                    Iterator iterator = this.callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw HashCombiner.errorFor(iterator);
                    }
                }
                break;
            }
            // Tag 2 comes from the 2000 timeout message and is the only branch that passes true to
            // handleConnectStatus.
            case 2: {
                WifiConnector wifiConnector = this.connector;
                if (!wifiConnector.paused) {
                    ArrayList handlers2 = this.callbacks;
                    int j = handlers2.size();
                    int i = 0;
                    while (i < j) {
                        Object item = handlers2.get(i);
                        i++;
                        ((ConnectStatusHandler) item).handleConnectStatus(wifiConnector.state, true);
                    }
                }
                break;
            }
            case 1: {
                WifiConnector wifiConnector = this.connector;
                if (!wifiConnector.paused) {
                    ArrayList handlers1 = this.callbacks;
                    int j = handlers1.size();
                    int i = 0;
                    while (i < j) {
                        Object item = handlers1.get(i);
                        i++;
                        ((ConnectStatusHandler) item).handleConnectStatus(wifiConnector.state, false);
                    }
                }
                break;
            }
            // Tag 0 is posted from onAfterUserChange after state has been set to 9 or 10.
            case 0: {
                WifiConnector wifiConnector = this.connector;
                if (!wifiConnector.paused) {
                    ArrayList handlers = this.callbacks;
                    int j = handlers.size();
                    int i = 0;
                    while (i < j) {
                        Object item = handlers.get(i);
                        i++;
                        ((ConnectStatusHandler) item).handleConnectStatus(wifiConnector.state, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * A copy made by the poster, so changes to the connector's live list after posting do not
     * affect this run.
     */
    public final ArrayList callbacks;
    public final int tag;
    public final WifiConnector connector;
}
