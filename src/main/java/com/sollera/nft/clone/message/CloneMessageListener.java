package com.sollera.nft.clone.message;

import app.transfer.progress.ProgressMessageHandler;

import com.sollera.nft.channel.message.Message;

import net.melroro.MessageListener;

/** Listens on both sides of the channel and hands the text of each SendMessage to the hub's handlers. */
public final class CloneMessageListener implements MessageListener {
    public final CloneMessageHub hub;

    public CloneMessageListener(CloneMessageHub hub) {
        this.hub = hub;
    }

    @Override
    public void onMessage(Message message) {
        if (!(message instanceof CloneMessages.SendMessage)) {
            return;
        }
        String text = ((CloneMessages.SendMessage) message).getText();
        for (ProgressMessageHandler handler : hub.handlers) {
            try {
                handler.onMessage(text);
            } catch (Exception ignored) {
            }
        }
    }
}
