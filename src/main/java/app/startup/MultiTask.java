/*
 * Performs one of several small jobs, chosen by kind. Each job casts payload to the type it needs
 * and uses mode as its integer argument. Kind 0 notifies a copied list of ItemClickListener
 * objects. Kinds 1 and 3 smooth-scroll to position mode, and kind 2 passes mode to a
 * ResultListener. Kind 4 submits a RunnableDispatcher built from itself to the session executor,
 * and kind 5 retries Wi-Fi Direct group creation. Any other kind, such as the 6 set by the
 * HotspotController constructor, makes one Wi-Fi connection attempt and counts it in mode.
 */
package app.startup;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.PrefsStore;
import app.dispatch.RunnableDispatcher;
import app.session.SessionManager;
import app.wifi2.BandHolder;
import app.wifi2.HotspotController;
import app.wifi2.ModeRole;
import app.wifi2.TaggedDelegate;
import app.wifidirect.ActionCallback;
import app.wifidirect.ChannelOptions;
import app.wifidirect.GroupInfoCallback;

import font.ResultListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MultiTask implements Runnable {

    /**
     * Means the notify flag for kind 0, the scroll position for kinds 1 and 3, the value passed on
     * for kind 2, and the number of connection attempts so far for kind 6.
     */
    public int mode;
    // Selects which task run() performs.
    public final int kind;
    public final Object payload;

    public MultiTask(final int mode, final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.mode = mode;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ArrayList<ItemClickListener> callbacks = (ArrayList<ItemClickListener>) payload;
                int size = callbacks.size();
                // Only mode 1 calls onInitialized; with any other mode no listener is notified.
                if (mode != 1) {
                    for (int i = 0; i < size; ++i) {
                        callbacks.get(i).getClass();
                    }
                    break;
                }
                for (int i = 0; i < size; ++i) {
                    callbacks.get(i).onInitialized();
                }
                break;
            }
            case 1: {
                ((com.google.android.material.datepicker.l_2) payload).j0.smoothScrollToPosition(mode);
                break;
            }
            case 2: {
                final TaggedDelegate delegate = (TaggedDelegate) payload;
                final int mode = this.mode;
                final ResultListener listener = (ResultListener) delegate.target;
                if (listener != null) {
                    // When the delegate has no target the value is dropped without error.
                    listener.onResult(mode);
                    break;
                }
                break;
            }
            case 3: {
                ((RecyclerView) payload).smoothScrollToPosition(mode);
                break;
            }
            case 4: {
                SessionManager.executor.execute(new RunnableDispatcher(25, this));
                break;
            }
            case 5: {
                final ChannelOptions options = ((ActionCallback) payload).manager;
                try {
                    // retryCount carries over between runs. Starting from 0, runs raise it to 1
                    // and 2 and retry, and the run that raises it to 3 gives up, so createGroup is
                    // re-called at most twice per cycle.
                    if (++options.retryCount < 3) {
                        try {
                            Thread.sleep(1000L);
                        }
                        catch (InterruptedException ex) {
                            // Restores the interrupt flag that the interrupted sleep cleared; the
                            // retry still goes ahead.
                            final Thread currentThread = Thread.currentThread();
                            currentThread.interrupt();
                        }
                        options.createGroup();
                    }
                    else {
                        // After the report, group info is requested and the count is reset, so a
                        // later failure starts a fresh cycle.
                        options.reportFailure("createGroup failed!", false);
                        options.p2pManager.requestGroupInfo(options.channel, new GroupInfoCallback(0, this));
                        options.retryCount = 0;
                    }
                    break;
                }
                catch (Throwable t) {
                    // If anything throws, the count is reset. The failure is reported only if the
                    // throw came before the limit, because the give-up path has already reported.
                    final boolean retrying = options.retryCount < 3;
                    options.retryCount = 0;
                    if (retrying) {
                        options.reportFailure("createGroup failed!", false);
                    }
                }
                break;
            }
            default: {
                final HotspotController controller = (HotspotController) payload;
                final BandHolder bandHolder = controller.bandHolder;
                controller.getRole();
                Objects.toString(bandHolder);
                // With no band holder there is nothing to connect, so the controller is
                // deactivated as well as finished.
                if (bandHolder == null) {
                    controller.setActive(false);
                    controller.finish();
                }
                else if (bandHolder.isConnected()) {
                    controller.finish();
                }
                else if (ModeRole.CLIENT == controller.getRole() && 3 == controller.getState() && mode < 5) {
                    final WifiManager wifiManager = bandHolder.wifiManager;
                    // Records the route taken; it stays "api" unless a hidden connect call returns
                    // without throwing.
                    PrefsStore.connectMethod = "api";
                connect:
                    {
                        // With networkId -1 only the configuration-based hidden connect is tried,
                        // and enableNetwork is skipped whether or not that call succeeds.
                        if (bandHolder.networkId == -1) {
                            // Hidden WifiManager.connect(WifiConfiguration, ActionListener), called by reflection.
                            try {
                                final Class<WifiManager> managerClass = WifiManager.class;
                                final Class<?> listenerClass = Class.forName("android.net.wifi.WifiManager$ActionListener");
                                final Method method = managerClass.getMethod("connect", WifiConfiguration.class, listenerClass);
                                method.invoke(wifiManager, bandHolder.config, null);
                                method.toString();
                                PrefsStore.connectMethod = "hide_connect_no_id";
                            }
                            catch (Exception ignored) {}
                            break connect;
                        }
                        final String name = bandHolder.ssid;
                        // Route for one specific device when the SSID starts with "DIRECT-". A
                        // successful hidden connect by id skips enableNetwork, and a failure falls
                        // through to it.
                        if ("360".equalsIgnoreCase(Build.MANUFACTURER) && "1509-A00".equalsIgnoreCase(Build.MODEL) && name.startsWith("DIRECT-")) {
                            // Hidden WifiManager.connect(int, ActionListener), called by reflection.
                            try {
                                final Class<WifiManager> managerClass = WifiManager.class;
                                final Class<?> listenerClass = Class.forName("android.net.wifi.WifiManager$ActionListener");
                                final Method method = managerClass.getMethod("connect", Integer.TYPE, listenerClass);
                                method.invoke(wifiManager, bandHolder.networkId, null);
                                method.toString();
                                PrefsStore.connectMethod = "hide_connect";
                                break connect;
                            }
                            catch (Exception ignored) {}
                        }
                        // Fallback: enableNetwork with disableOthers set to true, with errors
                        // ignored.
                        try {
                            wifiManager.enableNetwork(bandHolder.networkId, true);
                        }
                        catch (Exception ignored) {}
                    }
                    ++mode;
                }
                else {
                    controller.finish();
                }
                break;
            }
        }
    }


    
    public MultiTask(HotspotController controller) {
        kind = 6;
        payload = controller;
        mode = 0;
    }

    public MultiTask(int mode, RecyclerView requestHolder) {
        kind = 3;
        this.mode = mode;
        payload = requestHolder;
    }

    /**
     * The list is copied, so later changes to the caller's list do not change who is notified.
     */
    public MultiTask(List list, int mode, Throwable th) {
        kind = 0;
        com.bumptech.glide.d_2.f(list, "initCallbacks cannot be null");
        this.payload = new ArrayList<>(list);
        this.mode = mode;
    }
}
