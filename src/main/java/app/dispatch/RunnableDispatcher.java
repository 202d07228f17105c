/*
 * Runs one of many small deferred jobs from a single Runnable, with the kind code given at
 * construction choosing how target is cast and which job run performs. The jobs cover sheet
 * settling, task completion, fragment and dialog housekeeping, job-queue draining, list
 * auto-scrolling, scrollbar fading, and Bluetooth GATT connect, subscribe, reconnect and server
 * teardown. Kinds 0 and 18 re-post themselves, kind 0 through its DeferredUpdater and kind 18 on
 * each animation frame. Kind 4 loops until its queue is empty and hands itself to a new worker if
 * a job throws. Kinds 11, 21 and 24 to 26 swallow any Throwable, and kind 23 turns a failure into
 * an immediate message 103.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchAutoCompleteState;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import autoscroll.ListAutoScroller;
import autoscroll.ScrollRamp;
import app.ble.ConnectTime;
import app.ble.GattCallback;
import app.ble.GattServerCallback;
import app.gatt.GattConnection;
import runtime.NullChecks;
import clone.download.CloneManager;
import com.sollera.nft.channel.message.MessageChannel;
import app.handler.TimeoutHandler;
import discovery.DiscoveryManager;
import app.wifi.ScanRefreshTask;
import androidx.customview.widget.ViewDragHelper;
import androidx.customview.widget.ViewDragHelperState;
import drawable.StateDrawable;
import app.executor.DispatchRunnable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.server.GattServerHolder;
import app.protocol.GattUuids;
import history.HistoryController;
import host.HostActivity;
import app.hotspot.service.ChannelCallback;
import app.hotspot.service.NftService;
import app.hotspot.service.WifiScanListener;
import jobs.Job;
import jobs.JobQueue;
import jobs.JobRunner;
import joblog.JobLog;
import logging.Logger2;
import net.draverix.ConnectionInfo;
import app.presence.PresenceCache;
import refs.TrackedReference;
import scroll.ScrollbarFader;
import app.session.SessionManager;
import app.startup.ItemAppInstallBinding;
import app.startup.MultiTask;
import app.task.MainHandlerHolder;
import app.task.TaskHolder;
import viewsupport.ViewSupport;
import widget.DropDownList;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetState;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public RunnableDispatcher(PresenceCache presenceCache, ConnectionInfo connectionInfo, String label) {
        this.kind = 10;
        this.target = presenceCache;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        // Set only by kind 24, and only when the notify subscription succeeds.
        boolean subscribed = false;
        switch(currentKind) {
            case 0: {
                DeferredUpdater updater = (DeferredUpdater)this.target;
                // Cleared first so that the scheduleUpdate call below can post again; if it stayed
                // true, the re-post would be skipped and settling would stall.
                updater.scheduled = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior)updater.owner;
                ViewDragHelper tracker = BottomSheetState.viewDragHelper(behavior);
                // While the tracker is still settling, re-post with the same pendingOffset for the
                // next frame; setStateInternal is called only once settling ends and the state is 2.
                if((tracker != null) && (tracker.continueSettling(true))) {
                    updater.scheduleUpdate(updater.pendingOffset);
                }
                else if(behavior.getState() == 2) {
                    BottomSheetState.setStateInternal(behavior, updater.pendingOffset);
                }

                return;
            }
            case 1: {
                TaskHolder taskHolder = (TaskHolder)this.target;
                ItemAppInstallBinding task = taskHolder.task;
                // getClass() throws NullPointerException here if the holder has no task, before
                // execute runs.
                task.getClass();
                try {
                    task.execute();
                }
                catch(Exception exception) {
                    // An Exception is stored as is, and any other Throwable is wrapped in
                    // RuntimeException, so after a failure error holds an Exception.
                    Logger2.error("TaskHelper", "getRunnableByTask failed!", exception);
                    task.error = exception;
                }
                catch(Throwable throwable) {
                    Logger2.error("TaskHelper", "getRunnableByTask failed!", throwable);
                    task.error = new RuntimeException(throwable);
                }

                Handler handler = MainHandlerHolder.mainHandler;
                // Message 1 with the holder is posted whether execute succeeded or failed, with
                // any failure left in task.error.
                handler.sendMessageDelayed(handler.obtainMessage(1, taskHolder), 0L);
                return;
            }
            case 2: {
                try {
                    // Only two failures are tolerated: the state-loss IllegalStateException and
                    // the null-host NullPointerException, each matched by its exact message; any
                    // other instance is rethrown.
                    HostActivity.performBackPressed(((HostActivity)this.target));
                }
                catch(IllegalStateException illegalStateException) {
                    if(!TextUtils.equals("Can not perform this action after onSaveInstanceState", illegalStateException.getMessage())) {
                        throw illegalStateException;
                    }

                    return;
                }
                catch(NullPointerException nullPointerException) {
                    if(!TextUtils.equals("Attempt to invoke virtual method \'android.os.Handler android.app.FragmentHostCallback.getHandler()\' on a null object reference", nullPointerException.getMessage())) {
                        throw nullPointerException;
                    }
                }

                return;
            }
            case 3: {
                com.bumptech.glide.n_2 manager = (com.bumptech.glide.n_2)this.target;
                manager.c.g(manager);
                return;
            }
            case 4: {
                // Drains the runner: each pass takes the next job under the runner's lock, runs it
                // outside the lock, and returns once nextJob gives null.
                while(true) {
                    JobRunner runner = (JobRunner)this.target;
                    Job job;
                    synchronized(runner) {
                        job = runner.nextJob();
                    }

                    if(job == null) {
                        return;
                    }

                    JobQueue queue = job.queue;
                    NullChecks.requireNonNull(queue);
                    JobRunner currentRunner = (JobRunner)this.target;
                    // Timing and logging happen only when FINE logging is enabled; otherwise
                    // startNanos is -1 and is never read.
                    boolean loggable = JobRunner.logger.isLoggable(Level.FINE);
                    long startNanos;
                    if(loggable) {
                        startNanos = System.nanoTime();
                        JobLog.log(job, queue, "starting");
                    }
                    else {
                        startNanos = -1L;
                    }

                    try {
                        JobRunner.runJob(currentRunner, job);
                    }
                    catch(Throwable throwable) {
                        // hand the loop over to a fresh worker before rethrowing
                        try {
                            currentRunner.backend.execute(this);
                            throw throwable;
                        }
                        finally {
                            // Runs whether execute succeeded or threw, so a failed run is logged
                            // even when handing over to backend fails.
                            if(loggable) {
                                JobLog.log(job, queue, "failed a run in ".concat(JobLog.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }

                    if(loggable) {
                        JobLog.log(job, queue, "finished run in ".concat(JobLog.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            }
            case 5: {
                DialogFragment dialogPage = (DialogFragment)this.target;
                // Calls onDismiss only when the fragment currently holds a dialog.
                if(dialogPage.getDialog() != null) dialogPage.onDismiss(dialogPage.getDialog());
                return;
            }
            case 6: {
                Fragment page = (Fragment)this.target;
                if(page.getHost() != null) {
                    page.requireHost().getClass();
                }

                return;
            }
            case 7: {
                ((FragmentManager)this.target).executePendingTransactions();
                return;
            }
            case 8: {
                // Blocks this thread for up to 1.5 s; see waitAndFinish.
                this.waitAndFinish();
                return;
            }
            case 9: {
                StateDrawable drawable = (StateDrawable)this.target;
                drawable.updateState(true);
                drawable.invalidateSelf();
                return;
            }
            case 10: {
                ((PresenceCache)this.target).store.getClass();
                return;
            }
            case 11: {
                try {
                    CloneManager.clearContactCache((CloneManager)this.target);
                }
                catch(Throwable throwable) {
                }

                return;
            }
            case 12: {
                ((DropDownList)this.target).pendingRunnable = null;
                ((DropDownList)this.target).drawableStateChanged();
                return;
            }
            case 13: {
                SearchView.SearchAutoComplete autoCompleteTextView = (SearchView.SearchAutoComplete)this.target;
                // The keyboard is shown only while a show request is pending, and it is then cleared so it is shown
                // once.
                if(SearchAutoCompleteState.hasPendingShowSoftInputRequest(autoCompleteTextView)) {
                    InputMethodManager inputMethodManager = (InputMethodManager)autoCompleteTextView.getContext().getSystemService("input_method");
                    inputMethodManager.showSoftInput(autoCompleteTextView, 0);
                    SearchAutoCompleteState.setPendingShowSoftInputRequest(autoCompleteTextView, false);
                }

                return;
            }
            case 14: {
                ((Toolbar)this.target).hideOverflowMenu();

                return;
            }
            case 15: {
                HistoryController historyController = (HistoryController)this.target;
                historyController.refreshPending = false;
                historyController.refresh();
                return;
            }
            case 16: {
                ((WifiScanListener)this.target).service.refresh();
                return;
            }
            case 17: {
                NftService nftService = (NftService)((ChannelCallback)this.target).owner;
                ((ArrayList)nftService.prefsHolder.entries).clear();
                nftService.onBatch(nftService.prefsHolder.snapshot());
                nftService.connect(null, false);
                return;
            }
            case 18: {
                ListAutoScroller autoScroller = (ListAutoScroller)this.target;
                DropDownList targetView = autoScroller.view;
                ScrollRamp ramp = autoScroller.ramp;
                // Once animating is false, nothing runs and nothing is re-posted, which ends the
                // frame loop.
                if(!autoScroller.animating) {
                    return;
                }

                // On the first frame after a reset request, the ramp restarts from the current
                // time with no stop time.
                if(autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    ramp.startTime = now;
                    ramp.stopTime = -1L;
                    ramp.lastTime = now;
                    ramp.stopValue = 0.5f;
                }

                // Read as (stopped and past stopTime plus rampDownDuration) or unable to scroll;
                // either ends the animation without re-posting. With stopTime 1000 and
                // rampDownDuration 500, it ends once the time passes 1500.
                if((ramp.stopTime > 0L) && (AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration) || !autoScroller.canScroll()) {
                    autoScroller.animating = false;
                }
                else {
                    if(autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptime = SystemClock.uptimeMillis();
                        // ACTION_CANCEL, so the list drops its pending touch state
                        MotionEvent motionEvent = MotionEvent.obtain(uptime, uptime, 3, 0f, 0f, 0);
                        targetView.onTouchEvent(motionEvent);
                        motionEvent.recycle();
                    }

                    // A lastTime of 0 means the ramp has no start time, so the elapsed time below
                    // could not be measured.
                    if(ramp.lastTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }

                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    float value = ramp.valueAt(currentTime);
                    long elapsed = currentTime - ramp.lastTime;
                    ramp.lastTime = currentTime;
                    // The scroll step is the elapsed ms times 4v(1 - v) times velocity, where v is
                    // the ramp value; that factor is 1 at v 0.5 and 0 at v 0 or 1. With 16 ms
                    // elapsed, v 0.5 and velocity 2, the list scrolls 32 pixels.
                    autoScroller.list.scrollListBy(((int)(elapsed * (value * 4f + (-4f) * value * value) * ramp.velocity)));
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    // Re-posts itself for the next frame until one of the end conditions above
                    // holds.
                    targetView.postOnAnimation(this);
                    return;
                }

                return;
            }
            case 19: {
                ScrollbarFader scrollbarFader = (ScrollbarFader)this.target;
                ValueAnimator fadeAnimator = scrollbarFader.fadeAnimator;
                int animState = scrollbarFader.animState;
                // In state 1 the running animator is cancelled first; state 2 fades from where it
                // is, and any other state leaves the scrollbar alone.
                if(animState != 1) {
                    if(animState != 2) {
                        return;
                    }
                }
                else {
                    fadeAnimator.cancel();
                }

                scrollbarFader.animState = 3;
                // Fades from the current animated value to 0 over 500 ms, so an interrupted
                // animation carries on from where it stopped instead of jumping.
                fadeAnimator.setFloatValues(new float[]{((float)(((Float)fadeAnimator.getAnimatedValue()))), 0f});
                fadeAnimator.setDuration(500L);
                fadeAnimator.start();
                return;
            }
            case 20: {
                ((StaggeredGridLayoutManager)this.target).onScrollStateChanged(0);
                return;
            }
            case 21: {
                try {
                    DiscoveryManager discoveryManager = ((ScanRefreshTask)this.target).target;
                    // Discovery is restarted only when the manager's state is 2; failures are
                    // ignored.
                    if(discoveryManager.state == 2) {
                        discoveryManager.reset();
                        discoveryManager.adapter.startDiscovery();
                    }
                }
                catch(Throwable throwable) {
                }

                return;
            }
            case 22: {
                ViewDragHelperState.setDragState((ViewDragHelper)this.target, 0);
                return;
            }
            case 23: {
                try {
                    DispatchRunnable dispatchRunnable = (DispatchRunnable)this.target;
                    GattConnection client = ((GattCallback)dispatchRunnable.target).gatt;
                    BluetoothGatt bluetoothGatt = (BluetoothGatt)dispatchRunnable.payload;
                    BluetoothDevice device = bluetoothGatt.getDevice();
                    // Connects with autoConnect false and transport 2 (TRANSPORT_LE), replacing
                    // the client's gatt and recording the device address.
                    client.gatt = device.connectGatt(SessionManager.appContext, false, ((GattCallback)client.gattCallback), 2);
                    client.targetAddress = device.getAddress();
                    Handler handler = (TimeoutHandler)client.handler;
                    // Message 103 is re-armed for 35 s after each connect attempt; removing it
                    // first keeps only one pending.
                    handler.removeMessages(103);
                    handler.sendEmptyMessageDelayed(103, 35000L);
                }
                catch(Throwable throwable) {
                    // Any failure sends message 103 at once instead of after the 35 s.
                    Handler handler = (TimeoutHandler)((GattCallback)((DispatchRunnable)this.target).target).gatt.handler;
                    handler.removeMessages(103);
                    handler.sendEmptyMessage(103);
                }

                return;
            }
            case 24: {
                GattCallback gattCallback = (GattCallback)this.target;
                try {
                    GattConnection client = gattCallback.gatt;
                    client.getClass();
                    BluetoothGattService service = client.findService(GattUuids.SERVICE_UUID.toString());
                    if(service != null) {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(GattUuids.NOTIFY_UUID);
                        if(characteristic != null) {
                            int properties = characteristic.getProperties();
                            // An earlier notify characteristic is unsubscribed and forgotten
                            // before the new one is checked, so only the newly found one can stay
                            // subscribed.
                            BluetoothGattCharacteristic previous = (BluetoothGattCharacteristic)client.notifyCharacteristic;
                            if(previous != null) {
                                client.setNotification(previous, false);
                                client.notifyCharacteristic = null;
                            }

                            // 0x10 is PROPERTY_NOTIFY
                            if((properties & 0x10) > 0) {
                                client.notifyCharacteristic = characteristic;
                                subscribed = client.setNotification(characteristic, true);
                            }
                        }
                    }

                    if(!subscribed) {
                        GattConnection currentClient = gattCallback.gatt;
                        Object address = currentClient.targetAddress;
                        currentClient.getClass();
                    }
                }
                catch(Throwable throwable) {
                }

                return;
            }
            case 25: {
                try {
                    MultiTask multiTask = (MultiTask)this.target;
                    // mode is offset by 500 before use, so a mode of 503 passes 3.
                    GattConnection.reconnect(((GattConnection)multiTask.payload), multiTask.mode - 500);
                }
                catch(Throwable throwable) {
                }

                return;
            }
            case 26: {
                GattServerHolder serverHolder = ((GattServerCallback)this.target).holder;
                try {
                    // Teardown order: clear connectedAt, cancel the device connection, close the
                    // server, clearing each reference as it goes; onClosed runs even when no
                    // server was held, but not if an earlier step throws.
                    BluetoothGattServer server = (BluetoothGattServer)serverHolder.server;
                    if(server != null) {
                        ConnectTime connectTime = (ConnectTime)serverHolder.connectTime;
                        if(connectTime != null && connectTime.connectedAt != 0L) {
                            connectTime.connectedAt = 0L;
                        }

                        BluetoothDevice device = (BluetoothDevice)serverHolder.device;
                        if(device != null) {
                            server.cancelConnection(device);
                            serverHolder.device = null;
                        }

                        ((BluetoothGattServer)serverHolder.server).close();
                        serverHolder.server = null;
                    }

                    serverHolder.onClosed();
                }
                catch(Throwable throwable) {
                }

                return;
            }
            case 27: {
                View endIconView = ((TextInputLayout)this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                // Clicks the end icon, then jumps its drawables to their final state so no
                // state-change animation plays.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }
            case 28: {
                // Lowers the current thread to priority 10 (THREAD_PRIORITY_BACKGROUND) before
                // running target on it; the priority stays lowered after run returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable)this.target).run();
                return;
            }
            default: {
                ItemAppInstallBinding itemAppInstallBinding = (ItemAppInstallBinding)this.target;
                itemAppInstallBinding.getClass();
                // Runs until interrupted: blocks on the reference queue and releases each reference
                // as it is enqueued.
                while(true) {
                    try {
                        while(true) {
                            Object reference = ((ReferenceQueue)itemAppInstallBinding.referenceQueue).remove();
                            itemAppInstallBinding.release(((TrackedReference)reference));
                        }
                    }
                    catch(InterruptedException interrupted) {
                        // Restores the interrupt flag and ends the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Waits up to 1500 ms on the channel's monitor and then completes the channel with null.
     * Synchronizing is required because wait needs the monitor held, and a notify on the channel
     * ends the wait early.
     */
    private final void waitAndFinish() {
        try {
            MessageChannel channel;
            channel = (MessageChannel)this.target;
            synchronized(channel) {
                try {
                    ((MessageChannel)this.target).wait(1500L);
                }
                catch(Exception exception) {
                    // a timed-out or interrupted wait still completes the channel below
                }
                catch(Throwable throwable) {
                    ((MessageChannel)this.target).complete(null);
                    // Other errors still complete the channel before being rethrown, but the outer
                    // catch swallows the rethrow, so this method never throws.
                    throw throwable;
                }

                ((MessageChannel)this.target).complete(null);
            }
        }
        catch(Throwable throwable) {
        }
    }
}
