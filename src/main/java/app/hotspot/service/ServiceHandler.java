package app.hotspot.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.startup.ItemAppInstallBinding;
import app.socket.ChannelListener;
import net.melroro.ReleaseTask;
import app.session.SessionManager;
import app.transfer.link.ChannelManager;
import net.melroro.MessageListener;
import app.wifidirect.ChannelOptions;

import com.sollera.nft.channel.message.MessageChannel;
import com.sollera.nft.channel.message.UserMessageRouter;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceHandler extends Handler {

    public final int type;

    public final NftService serviceImpl;

    public ServiceHandler(NftService nftService, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.serviceImpl = nftService;
    }

    /**
     * Type 0 quits the worker thread on 101. Other types tear the service down on 101, then
     * forward 101 to uiHandler. Their other messages go to onMessage unless the service is paused.
     */
    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (this.type) {
            case 0: {
                NftService nftService3 = this.serviceImpl;
                super.handleMessage(msg);
                if (msg.what == 101) {
                    nftService3.handler.removeCallbacksAndMessages(null);
                    nftService3.thread.quitSafely();
                    return;
                }
                return;
            }
            default: {
                super.handleMessage(msg);
                int i10 = msg.what;
                Thread.currentThread().getName();
                // Teardown runs only for an active service. Its steps undo NftServiceTask's start
                // in reverse.
                if (i10 == 101) {
                    NftService nftService = this.serviceImpl;
                    if (nftService.active) {
                        nftService.lockAndPause();
                        ChannelManager managerDefault = nftService.channelManager;
                        // Only a started manager is stopped, so a second 101 skips this block.
                        if (managerDefault.started.compareAndSet(true, false)) {
                            if (SessionManager.getListener() != null) {
                                SessionManager.getListener().onPeerUpdated(null);
                            }
                            managerDefault.stopServer();
                            managerDefault.state.connections.clear();
                            ItemAppInstallBinding messageHub = managerDefault.messageHub;
                            MessageListener messageListener = managerDefault.messageListener;
                            ((UserMessageRouter) messageHub.router).listeners.remove(messageListener);
                            ((MessageChannel) messageHub.target).listeners.remove(messageListener);
                            ItemAppInstallBinding hub = managerDefault.messageHub;
                            if (((AtomicBoolean) hub.payload).compareAndSet(true, false)) {
                                UserMessageRouter userMessageRouter = (UserMessageRouter) hub.router;
                                if (userMessageRouter.closing.compareAndSet(true, false)) {
                                    Objects.requireNonNull(userMessageRouter.listener);
                                    ChannelListener channelListener = userMessageRouter.listener;
                                    if (channelListener != null) {
                                        channelListener.handlers.remove(userMessageRouter);
                                    }
                                    // Offline presence is broadcast before the release task runs.
                                    userMessageRouter.broadcastOfflinePresence();
                                    SessionManager.executor.execute(new ReleaseTask(userMessageRouter, 1));
                                    // Wait one second per open session, two seconds at most
                                    if (userMessageRouter.sessions.map.size() > 0) {
                                        long size = userMessageRouter.sessions.map.size() * 1000;
                                        long j = size <= 2000 ? size : 2000L;
                                        // Waits on the router monitor, so a notify ends the wait
                                        // early. Example: 3 sessions give 3000 ms, capped to 2000.
                                        // An interrupt is re-flagged.
                                        try {
                                            synchronized (userMessageRouter) {
                                                userMessageRouter.wait(j);
                                            }
                                        } catch (InterruptedException e) {
                                            Thread.currentThread().interrupt();
                                        }
                                    }
                                    if (SessionManager.getListener() != null) {
                                        SessionManager.getListener().onPeerAdded(userMessageRouter);
                                    }
                                }
                                ((MessageChannel) hub.target).close();
                                if ((SessionManager.getListener() != null)) {
                                    SessionManager.getListener().onStopped();
                                }
                            }
                        }
                        // Listeners are unregistered and the options closed before the job reset.
                        // The pause then runs off this thread.
                        MessageMonitor onlineDevices = nftService.monitor;
                        ConnectionStateListener onlineDevices2 = nftService.reconnectTrigger;
                        if (onlineDevices2 != null) {
                            onlineDevices.userListeners.remove(onlineDevices2);
                        }
                        nftService.monitor.onPeerAdded(nftService.resumeTrigger);
                        nftService.onStart();
                        ChannelOptions channelOptions = nftService.options;
                        if (channelOptions != null) {
                            channelOptions.receivers.remove(nftService.callback);
                            ChannelOptions options = nftService.options;
                            options.close();
                            options.receivers.clear();
                        }
                        nftService.messageQueue.listeners.remove(nftService.scanListener);
                        nftService.messageQueue.setPendingCode(1);
                        nftService.job.listeners.remove(nftService.listenerHolder);
                        nftService.job.reset();
                        nftService.lifecycle.release();
                        SessionManager.executor.execute(new NftServiceTask(nftService, 0));
                    }
                    // Queued UI work is dropped before 101 is sent, and this happens even for an
                    // inactive service.
                    this.serviceImpl.uiHandler.removeCallbacksAndMessages(null);
                    this.serviceImpl.uiHandler.sendEmptyMessage(101);
                    return;
                } else {
                    NftService nftService2 = this.serviceImpl;
                    if (nftService2.paused) {
                        return;
                    }
                    nftService2.onMessage(msg);
                    return;
                }
            }
        }
    }
}
