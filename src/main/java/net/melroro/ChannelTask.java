package net.melroro;

import com.sollera.nft.channel.message.MessageChannel;

/** Work on the message channel off the caller's thread: mode 0 drains its queue, any other mode closes it. */
public final class ChannelTask implements Runnable {
    public final MessageChannel channel;
    public final int mode;

    public ChannelTask(MessageChannel channel, int mode) {
        this.channel = channel;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            channel.flush();
        } else {
            channel.close();
        }
    }
}
