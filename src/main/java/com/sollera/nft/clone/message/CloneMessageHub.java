package com.sollera.nft.clone.message;

import app.executor.DispatchRunnable;
import app.startup.ItemAppInstallBinding;
import app.transfer.progress.ProgressMessageHandler;

import com.sollera.nft.channel.message.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The clone's messages on the session's message bus: what arrives goes to the handlers, promise sends one out.
 * channel is the bus, set when the clone starts.
 */
public final class CloneMessageHub {
    public ItemAppInstallBinding channel;
    public final CloneMessageListener listener = new CloneMessageListener(this);
    public final CloneMessageSender sender = new CloneMessageSender();
    public final CopyOnWriteArrayList<ProgressMessageHandler> handlers = new CopyOnWriteArrayList<>();

    /** Sends the message on the calling thread; nothing happens before the bus is set. */
    public void promise(Message message) {
        sender.binding = channel;
        if (channel != null) {
            new DispatchRunnable(sender, 10, message).run();
        }
    }
}
