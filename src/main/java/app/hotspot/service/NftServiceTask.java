package app.hotspot.service;

import app.startup.ItemAppInstallBinding;
import app.session.SessionManager;
import app.transfer.link.ChannelManager;
import net.melroro.MessageListener;
import app.socket.ChannelListener;
import app.connect.TaggedWrapper;

import com.sollera.nft.channel.impl.CustomMessage;
import com.sollera.nft.channel.message.BaseMessageHandler;
import com.sollera.nft.channel.message.MessageChannel;
import com.sollera.nft.channel.message.UserMessageRouter;
import com.sollera.nft.channel.message.UserMessages;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Type 0 pauses the service and swallows any Throwable. Other types start the channel manager
 * once, unless the service is paused.
 */
public final class NftServiceTask implements Runnable {

    public final int type;

    public final NftService serviceImpl;

    public NftServiceTask(NftService nftService, int type) {
        this.type = type;
        this.serviceImpl = nftService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    this.serviceImpl.lockAndPause();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                NftService nftService = this.serviceImpl;
                if (!nftService.paused) {
                    // Marks the start that ServiceHandler's teardown (message 101) undoes.
                    nftService.active = true;
                    ChannelManager managerDefault = nftService.channelManager;
                    int[] iArr = NftService.channelOptions;
                    TaggedWrapper taggedWrapper = new TaggedWrapper(21, this);
                    ItemAppInstallBinding messageHub = managerDefault.messageHub;
                    // The started flag allows one registration until ServiceHandler flips it back
                    // on shutdown.
                    if (managerDefault.started.compareAndSet(false, true)) {
                        Objects.requireNonNull(messageHub);
                        if (SessionManager.getListener() != null) {
                            SessionManager.getListener().onPeerUpdated(managerDefault);
                        }
                        BaseMessageHandler baseHandler = (UserMessageRouter) messageHub.router;
                        UserMessageRouter router = (UserMessageRouter) messageHub.router;
                        MessageChannel channel = (MessageChannel) messageHub.target;
                        // Both the router and the channel get each message type, so either side
                        // can decode "user_command" and "custom_msg".
                        baseHandler.messageTypes.put("user_command", UserMessages.UserCommandMessage.class);
                        channel.messageTypes.put("user_command", UserMessages.UserCommandMessage.class);
                        router.messageTypes.put("custom_msg", CustomMessage.class);
                        channel.messageTypes.put("custom_msg", CustomMessage.class);
                        MessageListener messageListener = managerDefault.messageListener;
                        router.listeners.add(messageListener);
                        channel.listeners.add(messageListener);
                        // The payload and closing flags pair with the compareAndSet(true, false)
                        // calls in ServiceHandler, so the listener is created once per start and
                        // stop cycle.
                        if (((AtomicBoolean) messageHub.payload).compareAndSet(false, true)) {
                            if (router.closing.compareAndSet(false, true)) {
                                (router.listener = new ChannelListener(router.context)).handlers.add(router);
                                ChannelListener channelListener = router.listener;
                                if (channelListener.running.compareAndSet(false, true)) {
                                    try {
                                        // An IOException from start is ignored, and running stays
                                        // true.
                                        channelListener.startListening(iArr, taggedWrapper);
                                    } catch (IOException e) {
                                    }
                                }
                                if (SessionManager.getListener() != null) {
                                    SessionManager.getListener().onPeerRemoved(router);
                                }
                            }
                            // Pending entries and sessions are cleared each time the payload flag
                            // is newly set.
                            channel.pending.clear();
                            channel.sessions.clear();
                        }
                    }
                    // Resume happens here only when the priority API is absent. With it, onPaused
                    // and onMessage resume the service instead.
                    if (!NftService.hasPriorityApi) {
                        nftService.lockAndResume();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
