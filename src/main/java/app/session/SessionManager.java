/*
 * Holds the state of a transfer session in static fields and starts a service when a
 * TransferFragment attaches. If starting is not yet set, attachFragment only parks the request.
 * Otherwise it pauses any running NftService and creates a host or client service. It gives that
 * service its own handler thread and wires its Wi-Fi, Wi-Fi Direct and device-discovery listeners,
 * then launches its task on the shared executor. The lazily built session-info and device-info
 * caches are shared by every service and by the fallback listener from getListener. Finally the
 * fragment is linked to the service and routed according to its permission state.
 */
package app.session;

import app.category.SortComparator;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.b1_2;

import app.connect.TaggedWrapper;
import app.executor.DispatchRunnable;
import app.hotspot.service.ChannelCallback;
import app.hotspot.service.ConnectionStateListener;
import app.hotspot.service.ListenerHolder;
import app.hotspot.service.MessageMonitor;
import app.hotspot.service.NftService;
import app.hotspot.service.NftServiceImpl;
import app.hotspot.service.NftServiceTask;
import app.hotspot.service.ServiceHandler;
import app.hotspot.service.WifiConnector;
import app.hotspot.service.WifiScanListener;
import app.lifecycle2.AppHolder;
import app.presence.PresenceCache;
import app.presence.PresenceUpdater;
import app.transfer.PermissionState;
import app.wifi2.WifiConnectionManager;
import app.wifidirect.WifiDirectManager;

import app.transfer.link.ChannelManager;
import app.transfer.link.ConnectionType;

import clone.download.CloneManager;
import clone.download2.CloneFileStore;

import com.umeng.analytics.MobclickAgent;
import com.sollera.nft.channel.message.UserMessages;
import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.TransferFragment;

import data.DataStore;

import discovery.DeviceMonitor;

import executor2.IoThreadFactory;
import executor2.IoThreadPool;

import app.popup.PopupHost;

import net.draverix.ConnectionInfo;
import net.draverix.PresenceStore;
import net.draverix.StatusUpdater;

import common.ListEntry;

import w7.ChannelJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SessionManager {
    /**
     * Volatile so that other threads see the newest service, and reassigned to a new object on
     * every attach made while starting is set.
     */
    public static volatile NftService activeSession;
    public static PresenceUpdater cachedSessionInfo;
    public static PresenceCache cachedDeviceInfo;
    public static Handler mainHandler;
    public static Context appContext;
    public static MainActivity mainActivity;
    public static ConnectionConfig connectionConfig;
    public static CloneFileStore storage;
    /**
     * currentFragment is the fragment from the last attach made while starting. pendingFragment
     * and pendingHost keep a request made before starting was set, and such an attach clears them.
     */
    public static TransferFragment currentFragment = null;
    public static TransferFragment pendingFragment = null;
    public static boolean pendingHost = false;
    /**
     * Shared pool built with a maximum of Integer.MAX_VALUE, a 60-second keep-alive and a
     * SynchronousQueue. NftServiceTask runs on it at the end of service setup.
     */
    public static final IoThreadPool executor = new IoThreadPool(IoThreadPool.DEFAULT_POOL_SIZE, 2147483647, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), new IoThreadFactory());
    /**
     * While false, attachFragment does nothing beyond recording the request.
     */
    public static final AtomicBoolean starting = new AtomicBoolean(false);
    public static ListEntry router;

    /**
     * Setup reads appContext and connectionConfig, so both must be set before an attach made while
     * starting.
     */
    public static void attachFragment(TransferFragment fragment, boolean host) {
        if (!starting.get()) {
            pendingHost = host;
            pendingFragment = fragment;
        } else {
            if (activeSession != null) {
                // The old service is flagged paused and sent message 101 ahead of anything already
                // queued. It is not otherwise shut down here.
                NftService old = activeSession;
                old.paused = true;
                old.handler.sendMessageAtFrontOfQueue(old.handler.obtainMessage(101));
            }

            // With host set this creates WifiConnector, otherwise NftServiceImpl, and both get the
            // same cached session and device info objects.
            if (host) {
                activeSession = new WifiConnector(appContext, getSessionInfo(), getDeviceInfo());
            } else {
                activeSession = new NftServiceImpl(appContext, getSessionInfo(), getDeviceInfo());
            }

            Objects.toString(fragment);
            NftService session = activeSession;
            Context serviceContext = session.context;
            MessageMonitor messenger = session.monitor;
            // Setup runs at most once per service: started is set first, and a service already
            // marked paused is skipped.
            if (!session.started && !session.paused) {
                session.started = true;
                (session.thread = new HandlerThread("ServiceThread")).start();
                session.handler = new ServiceHandler(session, session.thread.getLooper(), 1);
                PopupHost popupHost = new PopupHost();
                popupHost.entries = new ArrayList<>();
                popupHost.items = new ArrayList<>();
                popupHost.values = new ArrayList<>();
                popupHost.results = new ArrayList<>();
                popupHost.others = new ArrayList<>();
                popupHost.cache = new LinkedHashMap<>();
                popupHost.sorter = new SortComparator(8);
                session.prefsHolder = popupHost;
                b1_2 monitor = new b1_2(appContext);
                session.lifecycle = monitor;
                ConnectionStateListener connectionListener = session.connectionListener;
                // The listener is told the current state once before it is registered, so it also
                // learns a state that was set before it subscribed.
                if (!TextUtils.isEmpty((String) monitor.c)) {
                    connectionListener.onConnected((String) monitor.c);
                } else {
                    connectionListener.onDisconnected();
                }
                ((CopyOnWriteArrayList) monitor.e).add(connectionListener);
                session.lifecycle.i();
                ChannelManager catalog = session.channelManager = new ChannelManager(appContext);
                HashMap registry = ConnectionType.byLabel;
                session.dataStore = new DataStore(12);
                session.cloneManager = new CloneManager(appContext, catalog);
                messenger.getSessionInfo();
                messenger.state.getClass();
                messenger.getSessionInfo();
                ConnectionStateListener messageMonitor = session.resumeTrigger;
                CopyOnWriteArrayList listeners = messenger.channelListeners;
                // The contains check keeps the resume trigger from being added twice, because a
                // CopyOnWriteArrayList accepts duplicates.
                if (messageMonitor != null && !listeners.contains(messageMonitor)) {
                    listeners.add(messageMonitor);
                }
                messenger.register(session.reconnectTrigger);
                // The address and port come from the shared session info and are passed to both
                // the Wi-Fi and the Wi-Fi Direct managers.
                ConnectionInfo connectionInfo = ((PresenceUpdater) messenger.state).session;
                String address = connectionInfo.address;
                int port = connectionInfo.port;
                // Throws NullPointerException if connectionConfig was never assigned.
                connectionConfig.getClass();
                session.messageQueue = new WifiConnectionManager(session.context, new TaggedWrapper(session, "wifi"), address, port);
                session.messageQueue.netController.setState(2);
                session.messageQueue.netController.name = "";
                try {
                    // Support is worked out once per process and cached in a static field. It
                    // needs the wifi.direct system feature, and the model must not appear in
                    // unsupportedModels.
                    if (WifiDirectManager.supported == null) {
                        WifiDirectManager.supported = serviceContext.getPackageManager().hasSystemFeature("android.hardware.wifi.direct")
                                && !WifiDirectManager.unsupportedModels.contains(Build.MODEL);
                    }
                    if (WifiDirectManager.supported) {
                        session.wifiDirectManager = new WifiDirectManager(serviceContext, new TaggedWrapper(session, "widi"), address, port);
                        // The service starts its group through these options (isWifiAvailable, message 1006).
                        session.options = session.wifiDirectManager.options;
                        session.options.groupListener = session.receiverHolder;
                    }
                } catch (Exception ignored) {
                }
                session.deviceMonitor = new DeviceMonitor(serviceContext);
                session.job = new ChannelJob();
                WifiConnectionManager wifiManager = session.messageQueue;
                WifiScanListener scanListener = session.scanListener;
                wifiManager.listeners.add(scanListener);
                // The scan listener is registered and then handed a snapshot of the networks
                // already known, so it starts with the current entries instead of waiting for the
                // next change.
                ArrayList networks = new ArrayList<>();
                networks.addAll(wifiManager.netController.registry.entries.values());
                scanListener.onScanResult(networks);
                WifiDirectManager directManager = session.wifiDirectManager;
                if (directManager != null) {
                    ChannelCallback channelCallback = session.callback;
                    directManager.listeners.add(channelCallback);
                }
                DeviceMonitor deviceMonitor = session.deviceMonitor;
                ListenerHolder deviceListener = session.listenerHolder;
                deviceMonitor.getClass();
                // Current devices are copied and posted to the service handler as dispatch code 14
                // before the listener subscribes. A failure here is ignored and does not stop the
                // registration that follows.
                try {
                    ArrayList devices = new ArrayList<>(deviceMonitor.devices.values());
                    deviceListener.getClass();
                    Objects.toString(devices);
                    Thread.currentThread().getName();
                    deviceListener.service.handler.post(new DispatchRunnable(deviceListener, 14, devices));
                } catch (Exception ignored) {
                }
                deviceMonitor.listeners.add(deviceListener);
                executor.execute(new NftServiceTask(session, 1));
            }

            // These assignments run for every attach made while starting, even when setup was
            // skipped.
            currentFragment = fragment;
            pendingFragment = null;
            pendingHost = false;

            NftService currentSession = activeSession;
            // The fragment is bound only when its host role matches the service type. Otherwise it
            // stays unbound but is still recorded as currentFragment.
            if ((fragment.isHost() && currentSession instanceof HostSession)
                    || (!fragment.isHost() && currentSession instanceof ClientSession)) {
                fragment.hostService = currentSession;
                fragment.isRunning = true;

                // Routing happens only for NeedPermission, which goes to the permission screen,
                // and for Granted, which goes to the host or client screen. Any other state leaves
                // navigation unchanged.
                switch (fragment.permissionState.ordinal()) {
                    case 1:
                        if (fragment.permissionState == PermissionState.NeedPermission && fragment.isRunning) {
                            fragment.routeTo(R.id.action_placeholder_to_permission);
                        }
                        break;
                    case 2:
                        if (fragment.permissionState == PermissionState.Granted && fragment.isRunning) {
                            int destId = fragment.isHost() ?
                                    R.id.action_placeholder_to_host :
                                    R.id.action_placeholder_to_client;
                            fragment.routeTo(destId);
                        }
                }
            }
        }
    }

    /**
     * Created on first use from appContext, which must already be set.
     */
    public static CloneFileStore getStorage() {
        if (storage == null) {
            storage = new CloneFileStore(appContext);
        }
        return storage;
    }

    /**
     * Builds the shared PresenceUpdater once, with an empty ConnectionInfo and presence message.
     * Every service created in attachFragment receives this same object.
     */
    public static StatusUpdater getSessionInfo() {
        if (cachedSessionInfo == null) {
            PresenceUpdater info = new PresenceUpdater();
            info.session = new ConnectionInfo();
            info.presenceMessage = new UserMessages.UserPresenceMessage();
            cachedSessionInfo = info;
        }
        return cachedSessionInfo;
    }

    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * A single PresenceCache shared by all services and all fallback listeners.
     */
    public static PresenceStore getDeviceInfo() {
        if (cachedDeviceInfo == null) {
            cachedDeviceInfo = new PresenceCache();
        }
        return cachedDeviceInfo;
    }

    /**
     * Never returns null. With no active service, each call builds a new EmptySessionListener over
     * the shared caches, so events sent to it are dropped.
     */
    public static SessionListener getListener() {
        if (activeSession != null) {
            return activeSession.monitor;
        } else {
            StatusUpdater session = getSessionInfo();
            PresenceStore device = getDeviceInfo();
            EmptySessionListener listener = new EmptySessionListener();
            listener.sessionInfo = session;
            listener.deviceInfo = device;
            return listener;
        }
    }

    /**
     * Events reach MobclickAgent only while router is set and are silently dropped otherwise.
     */
    public static void reportEvent(String event, LinkedHashMap params) {
        if (router != null) {
            MobclickAgent.onEventObject(AppHolder.app, event, params);
        }
    }
}
