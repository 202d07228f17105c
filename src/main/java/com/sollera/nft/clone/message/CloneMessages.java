package com.sollera.nft.clone.message;

import com.sollera.nft.channel.impl.CustomMessage;

/** The messages of the clone: SendMessage carries a progress message's text between the phones. */
public final class CloneMessages {
    private CloneMessages() {
    }

    public static final class SendMessage extends CustomMessage {
        public SendMessage() {
            super("send_message");
        }

        public SendMessage(String text) {
            super("send_message", text);
        }

        public String getText() {
            return content;
        }
    }
}
