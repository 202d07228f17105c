// Stand-in for androidx.emoji2.text.EmojiCompat.Config: its metadata loader (mMetadataLoader), here the app's ResultCallback (held as Object: that interface waits in the exclusion list).
package app.startup;

public abstract class ChannelListener {
    public final Object callback;

    protected ChannelListener(Object callback) {
        this.callback = callback;
    }
}
