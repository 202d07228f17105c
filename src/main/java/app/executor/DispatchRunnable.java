/*
 * A single Runnable whose run() chooses one of many small tasks by the kind value, casting target
 * and payload to the types that kind expects. Several kinds hand an Intent to the handleIntent
 * method of a receiver's owner and swallow any failure. Kind 0 wraps the body of a pool thread for
 * NamedThreadFactory. Kind 22 reposts itself on a view until a swipe has settled. Kind 27 drains a
 * LimitedQueue and re-dispatches itself after 16 tasks. The constructors differ in how they map
 * their arguments onto target and payload, so callers must pick the one that matches the kind.
 */
package app.executor;

import app.dispatch.RunnableDispatcher;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import activity.ActivityLifecycleWatcher;
import activity.ActivityRecreator;

import app.ble.DialogBinding;
import app.ble.GattCallback;

import app.startup.ItemAppInstallBinding;

import app.gatt.GattConnection;

import app.transfer.link.ChannelManager;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissState;
import com.sollera.nft.channel.message.BaseDispatcher;
import com.sollera.nft.channel.message.LocalDispatcher;
import com.sollera.nft.channel.message.Message;
import com.sollera.nft.channel.message.MessageChannel;
import com.sollera.nft.clone.message.CloneMessageSender;
import com.sollera.nft.clone.message.CloneMessages;
import com.gallatro.zclone.ui.transfer.host.HostFragment;

import app.connect.TaggedWrapper;

import context.EmptyContext;

import app.session.SessionManager;

import androidx.recyclerview.widget.DiffUtil.DiffResult;
import androidx.recyclerview.widget.ListUpdateCallback;
import diff.DiffTask;
import diff.ListDiffer;

import clone.download2.CloneTask;
import clone.download2.DownloadExecutor;

import androidx.customview.widget.ViewDragHelper;

import app.hotspot.SystemEventReceiver;

import font.ResultListener;

import frame.FirstDrawListener;

import function.ValueConsumer;

import app.handler.TimeoutHandler;

import app.wifi2.HotspotController;
import app.wifi2.TaggedDelegate;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import app.transfer2.HandlerHolder;

import limited.LimitedQueue;

import transfer.ui.HostFragmentHolder;
import connect.HostStatus;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.popup.PopupHost;

import app.hotspot.service.ChannelCallback;
import app.hotspot.service.WifiScanListener;
import app.hotspot.service.ListenerHolder;
import app.hotspot.service.NftService;
import app.hotspot.service.NftServiceImpl;

import net.draverix.ConnectionInfo;

import receiver.TransferEventHandler;

import app.util.AppHelpers;

import app.presence.PresenceCache;

import app.socket.SocketSession;


import coroutines.Dispatcher;
import coroutines.Event;
import coroutines.EventSink;
import coroutines.CoroutineLaunchers;

import app.wifidirect.ChannelOptions;
import app.wifidirect.ConnectionInfoCallback;
import app.wifidirect.GroupInfoCallback;

/**
 * Runnable that performs one of several small tasks, selected by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value that no case matches, including a negative one, falls
     * to the default branch, which passes an Intent to a HotspotController.
     */
    public final int kind;
    /**
     * Cast to a different type in each case, so a kind paired with the wrong object fails with a
     * ClassCastException only when run() executes.
     */
    public final Object target;
    /**
     * Not final because kind 27 replaces it with each next queued task, so that a re-dispatch
     * resumes from the right task.
     */
    public Object payload;
    /** Kind 22: whether the settled view is dismissed. */
    private boolean dismiss;

    /**
     * Stores the arguments in the order given: object becomes target and payload becomes payload.
     */
    public DispatchRunnable(Object object, int kind, Object payload) {
        this.kind = kind;
        this.target = object;
        this.payload = payload;
    }

    /**
     * Unlike the three-argument constructor, this one stores its first argument as payload and its
     * second as target. The boolean is not stored.
     */
    public DispatchRunnable(Object target, Object payload, int kind, boolean i) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
    }

    /**
     * Fixes kind at 12, with the service as target and the list of HostFragmentHolder items as
     * payload. The boolean and the string are not stored.
     */
    public DispatchRunnable(NftServiceImpl nftService, ArrayList arrayList, boolean b, String s) {
        this.kind = 12;
        this.target = nftService;
        this.payload = arrayList;
    }

    /**
     * Kind 22. Reposts itself on the view while the drag helper keeps settling, then tells the
     * behavior's listener of a dismiss.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean b) {
        this.kind = 22;
        this.target = swipeDismissBehavior;
        this.payload = view;
        this.dismiss = b;
    }

    /**
     * Kind 13 replaces the PopupHost's entries in place while holding its lock, so the list object
     * stays the same. It then passes a snapshot to the service's onBatch after the lock is
     * released.
     */
    private final void replaceFirstItems() {
        PopupHost popupHost = ((WifiScanListener) target).service.prefsHolder;
        ArrayList items = (ArrayList) payload;
        synchronized (popupHost) {
            ((ArrayList) popupHost.entries).clear();
            ((ArrayList) popupHost.entries).addAll(items);
        }
        NftService service = ((WifiScanListener) target).service;
        service.onBatch(service.prefsHolder.snapshot());
    }

    /**
     * Kind 14 does the same as kind 13, but for the PopupHost's items list, reached through a
     * ListenerHolder.
     */
    private final void replaceSecondItems() {
        PopupHost popupHost = ((ListenerHolder) target).service.prefsHolder;
        ArrayList items = (ArrayList) payload;
        synchronized (popupHost) {
            ((ArrayList) popupHost.items).clear();
            ((ArrayList) popupHost.items).addAll(items);
        }
        NftService service = ((ListenerHolder) target).service;
        service.onBatch(service.prefsHolder.snapshot());
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) target;
                // Set only when the factory was built with strictMode. Any network access on this
                // pool thread then kills the process, through penaltyDeath.
                if (namedThreadFactory.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // A throwable from the task is logged at error level (6 is Log.ERROR) under the
                // GlideExecutor tag when that tag is loggable, and is then swallowed instead of
                // escaping the thread.
                try {
                    ((Runnable) payload).run();
                    return;
                } catch (Throwable e) {
                    namedThreadFactory.threadPolicy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                    }
                    return;
                }
            case 1:
                ((ActivityLifecycleWatcher) payload).target = target;
                return;
            case 2:
                ((Application) payload).unregisterActivityLifecycleCallbacks((ActivityLifecycleWatcher) target);
                return;
            // Kind 3 stops an activity by reflection. It uses performStopWithReason with the
            // token, false and a reason string when that method was found, and otherwise
            // performStop with the token and false.
            case 3:
                Object token = target;
                Object receiver = payload;
                try {
                    Method method = ActivityRecreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(receiver, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                        return;
                    } else {
                        ActivityRecreator.performStop.invoke(receiver, new Object[]{token, Boolean.FALSE});
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other runtime exceptions are dropped silently, and
                    // every other throwable is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    return;
                }
            // Kind 4 passes the text payload to the channel manager's messageHub when one is set,
            // and swallows any exception.
            case 4:
                try {
                    ChannelManager channelManager = (ChannelManager) target;
                    ItemAppInstallBinding itemAppInstallBinding = channelManager.messageHub;
                    if (itemAppInstallBinding != null) {
                        itemAppInstallBinding.handleText((String) payload);
                    }
                } catch (Exception ignored) {
                }
                return;
            // Kind 5 waits up to 1500 ms on the channel's monitor, which a notify or an interrupt
            // can cut short. The finally block then hands over the session, whether the wait ran
            // its full time, ended early or threw.
            case 5:
                MessageChannel messageChannel = (MessageChannel) target;
                SocketSession socketSession = (SocketSession) payload;
                try {
                    synchronized (messageChannel) {
                        messageChannel.wait(1500);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                } finally {
                    messageChannel.handleSession(socketSession);
                }
            // Kind 6: if dispatch throws, the queues are drained and the task is not enqueued
            // again. If dispatch returns true, retryCount goes up by one and the task is enqueued
            // again before the drain. For example, a task at retryCount 2 goes back in at 3.
            case 6:
                DownloadExecutor downloadExecutor = (DownloadExecutor) target;
                CloneTask cloneTask = (CloneTask) payload;
                boolean dispatched;
                try {
                    dispatched = downloadExecutor.dispatch(cloneTask);
                } catch (Throwable e) {
                    try {
                        downloadExecutor.drainQueues();
                    } catch (Throwable ignored) {
                    }
                    return;
                }
                try {
                    if (dispatched) {
                        cloneTask.retryCount = cloneTask.retryCount + 1;
                        downloadExecutor.enqueue(cloneTask);
                    }
                    downloadExecutor.drainQueues();
                } catch (Throwable ignored) {
                }
                return;
            // Kind 7 runs on first draw. It unblocks hardware bitmaps, marks the state done,
            // removes the payload listener from the view tree and clears the pending callbacks.
            case 7:
                HardwareConfigState.getInstance().unblockHardwareBitmaps();
                ((FirstDrawListener) target).state.done = true;
                ((FirstDrawListener) target).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) payload);
                ((FirstDrawListener) target).state.callbacks.clear();
                return;
            // Kind 8 delivers the loaded typeface to the listener held by the delegate. Nothing
            // happens when that listener is null.
            case 8:
                TaggedDelegate taggedDelegate = (TaggedDelegate) payload;
                Typeface typeface = (Typeface) target;
                ResultListener resultListener = (ResultListener) taggedDelegate.target;
                if (resultListener != null) {
                    resultListener.onTypeface(typeface);
                    return;
                }
                return;
            case 9:
                ((ValueConsumer) payload).accept(target);
                return;
            case 10:
                // Kind 10 routes a send message. With no recipient, it is dispatched locally and
                // also sent over the channel. With a recipient found in the presence cache, it
                // goes only to the local dispatcher if the recipient's channelKey is registered
                // there, and otherwise only over the channel. An unknown recipient or a null
                // binding drops the message.
                CloneMessageSender cloneSender = (CloneMessageSender) target;
                ItemAppInstallBinding binding = cloneSender.binding;
                if (binding != null) {
                    Message message = (CloneMessages.SendMessage) payload;
                    if (TextUtils.isEmpty(message.getTo())) {
                        ((LocalDispatcher) binding.router).dispatchMessage(null, message);
                        ((MessageChannel) binding.target).send(message);
                        return;
                    }
                    ConnectionInfo connectionInfo = ((PresenceCache) SessionManager.getDeviceInfo()).findById(message.getTo());
                    if (connectionInfo != null) {
                        BaseDispatcher localDispatcher = (LocalDispatcher) binding.router;
                        localDispatcher.getClass();
                        // The registry's keys are copied into a new list before contains is
                        // called, so the check runs on a snapshot of them.
                        if (new ArrayList(localDispatcher.registry.entries.keySet()).contains(connectionInfo.channelKey)) {
                            ((LocalDispatcher) binding.router).dispatchMessage(null, message);
                            return;
                        }
                        ((MessageChannel) binding.target).send(message);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                // paused is checked before the lock, inside it, and again after the wait, so a
                // service that is paused during the wait does nothing further.
                NftService nftServiceConnectAsync = (NftServiceImpl) target;
                if (!nftServiceConnectAsync.paused) {
                    AtomicBoolean atomicBoolean = nftServiceConnectAsync.connecting;
                    synchronized (atomicBoolean) {
                        NftService nftService = (NftServiceImpl) target;
                        if (!nftService.paused) {
                            // wait up to 15 s for the server to come up
                            if (!nftService.connecting.get()) {
                                try {
                                    ((NftServiceImpl) target).connecting.wait(15000);
                                } catch (Exception ignored) {
                                }
                            }
                            NftService nftService2 = (NftServiceImpl) this.target;
                            if (!nftService2.paused) {
                                TaggedWrapper taggedWrapper = (TaggedWrapper) payload;
                                // After the wait, connecting being true means the server is up,
                                // and the fragment starts its hotspot. Otherwise an INITING
                                // fragment moves to HOTSPOT_FAILED, and a fragment in
                                // HOTSPOT_FAILED launches "server_failed". A fragment whose view
                                // has been released is left alone.
                                boolean serverReady = nftService2.connecting.get();
                                HostFragment hostFragment = (HostFragment) taggedWrapper.value;
                                if (!hostFragment.isViewReleased()) {
                                    if (!serverReady) {
                                        if (hostFragment.status == HostStatus.INITING) {
                                            hostFragment.setStatus(HostStatus.HOTSPOT_FAILED, "bindServerPort");
                                        }
                                        if (hostFragment.status == HostStatus.HOTSPOT_FAILED) {
                                            hostFragment.launchInViewScope("server_failed");
                                            return;
                                        }
                                        return;
                                    }
                                    hostFragment.startHotspot("onServerReady");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            case 12:
                // Kind 12 calls getEngine on each holder's fragment whose view is still present.
                // The whole batch is skipped while the service is paused.
                if (!((NftServiceImpl) this.target).paused) {
                    ArrayList holders = (ArrayList) this.payload;
                    int count = holders.size();
                    int position = 0;
                    while (position < count) {
                        Object item = holders.get(position);
                        position++;
                        HostFragment hostFragment2 = ((HostFragmentHolder) item).fragment;
                        if (!hostFragment2.isViewReleased()) {
                            hostFragment2.getEngine();
                        }
                    }
                }
                return;
            case 13:
                replaceFirstItems();
                return;
            case 14:
                replaceSecondItems();
                return;
            case 15:
                ((NftService) ((ChannelCallback) this.target).owner).connect((String) this.payload, true);
                return;
            case 16:
                // Kind 16 commits a diff only if its generation still equals the differ's
                // maxGeneration, so a result for an older submission is dropped. For example,
                // generation 3 arriving after maxGeneration has moved to 4 is discarded. The new
                // list is installed before the updates are dispatched, so callbacks see it.
                DiffTask diffTask = (DiffTask) target;
                ListDiffer differ = diffTask.differ;
                if (differ.maxGeneration == diffTask.generation) {
                    List list = diffTask.newList;
                    DiffResult diffResult = (DiffResult) payload;
                    Runnable commitCallback = diffTask.commitCallback;
                    differ.list = list;
                    differ.readOnlyList = Collections.unmodifiableList(list);
                    TaggedWrapper updateCallback = differ.updateCallback;
                    diffResult.dispatchUpdatesTo((ListUpdateCallback) updateCallback);
                    differ.onListChanged(commitCallback);
                    return;
                }
                return;
            case 17:
                // Kinds 17, 20, 23, 26 and the default branch each pass the Intent payload to the
                // handleIntent method of a different owner type, and swallow any throwable.
                try {
                    SystemEventReceiver systemEventReceiver = (SystemEventReceiver) target;
                    TransferEventHandler.handleIntent((TransferEventHandler) systemEventReceiver.owner, (Intent) payload);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 18:
                EventSink eventSink = (EventSink) target;
                eventSink.onEvent((Event) payload);
                return;
            case 19:
                // Kind 19: if a GATT connection is open, the pending handler messages 101 to 103
                // are removed first so that none fires after the close. A cache refresh is then
                // attempted, the connection is closed and the field is cleared. The follow-up is
                // queued on SessionManager.executor whether or not a connection was open.
                GattConnection gattConnection = ((GattCallback) target).gatt;
                Handler handler = (TimeoutHandler) gattConnection.handler;
                if (((BluetoothGatt) gattConnection.gatt) != null) {
                    handler.removeMessages(103);
                    handler.removeMessages(102);
                    handler.removeMessages(101);
                    BluetoothGatt bluetoothGatt = (BluetoothGatt) gattConnection.gatt;
                    if (bluetoothGatt != null) {
                        // hidden BluetoothGatt.refresh(), reached through reflection
                        try {
                            ((Boolean) AppHelpers.invokeMethod(bluetoothGatt, "refresh", null, null)).booleanValue();
                        } catch (Exception ignored) {
                        }
                    }
                    ((BluetoothGatt) gattConnection.gatt).close();
                    gattConnection.gatt = null;
                }
                SessionManager.executor.execute(new RunnableDispatcher(23, this));
                return;
            case 20:
                try {
                    SystemEventReceiver systemEventReceiver2 = (SystemEventReceiver) target;
                    DialogBinding.handleIntent((DialogBinding) systemEventReceiver2.owner, (Intent) payload);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 21:
                // Kind 21 forwards the handler holder in target to the event sink in payload.
                EventSink sink = (EventSink) payload;
                sink.onEvent((HandlerHolder) target);
                return;
            case 22:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                ViewDragHelper dragHelper = SwipeDismissState.viewDragHelper(swipeDismissBehavior);
                // Reposts this same runnable for the view's next animation frame while the drag
                // helper reports it is still settling. Once that returns false or the helper is
                // null, a dismissed view is reported to the behavior's listener.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    ((View) this.payload).postOnAnimation(this);
                    return;
                }
                if (this.dismiss && swipeDismissBehavior.getListener() != null) {
                    swipeDismissBehavior.getListener().onDismiss((View) this.payload);
                }
                return;
            case 23:
                try {
                    SystemEventReceiver systemEventReceiver3 = (SystemEventReceiver) target;
                    ChannelOptions.handleIntent((ChannelOptions) systemEventReceiver3.owner, (Intent) payload);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 24:
                // Kind 24 passes on only a group that this device owns, to
                // ChannelOptions.onGroupInfo. A null group or one owned by another device stops
                // here.
                WifiP2pGroup wifiP2pGroup = (WifiP2pGroup) payload;
                try {
                    if (wifiP2pGroup == null || !wifiP2pGroup.isGroupOwner()) {
                        Objects.toString(wifiP2pGroup);
                        return;
                    }
                    ChannelOptions.onGroupInfo((ChannelOptions) ((GroupInfoCallback) target).target, wifiP2pGroup);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 25:
                // Kind 25: once a P2P group has formed with this device as owner, it asks the
                // manager for the group info, and the answer arrives through groupInfoListener.
                ChannelOptions channelOptions = (ChannelOptions) ((ConnectionInfoCallback) target).target;
                try {
                    WifiP2pInfo wifiP2pInfo = (WifiP2pInfo) payload;
                    if (wifiP2pInfo.groupFormed) {
                        if (wifiP2pInfo.isGroupOwner) {
                            channelOptions.p2pManager.requestGroupInfo(channelOptions.channel, channelOptions.groupInfoListener);
                        }
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 26:
                try {
                    SystemEventReceiver systemEventReceiver4 = (SystemEventReceiver) target;
                    ItemAppInstallBinding.handleIntent((ItemAppInstallBinding) systemEventReceiver4.owner, (Intent) payload);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 27:
                LimitedQueue limitedQueue = (LimitedQueue) target;
                Dispatcher queueDispatcher = limitedQueue.dispatcher;
                // Each task is run in this same call, and its exceptions go to handleException so
                // one failure does not stop the drain. From the sixteenth task on, if the
                // dispatcher needs a dispatch, this runnable is re-dispatched holding the next
                // task. For example, with 20 tasks queued, 16 run here and the re-dispatch resumes
                // at the seventeenth.
                int iterations = 0;
                // runs queued tasks, handing back to the dispatcher after 16 in a row
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable e) {
                        CoroutineLaunchers.handleException(e, EmptyContext.INSTANCE);
                    }
                    Runnable next = limitedQueue.nextTask();
                    if (next == null) {
                        return;
                    }
                    payload = next;
                    iterations++;
                    if (iterations >= 16) {
                        if (queueDispatcher.isDispatchNeeded(limitedQueue)) {
                            queueDispatcher.dispatch(limitedQueue, this);
                            return;
                        }
                    }
                }
            default:
                try {
                    SystemEventReceiver systemEventReceiver5 = (SystemEventReceiver) target;
                    HotspotController.handleIntent((HotspotController) systemEventReceiver5.owner, (Intent) payload);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
