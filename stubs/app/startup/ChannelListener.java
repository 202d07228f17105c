// Stand-in for androidx.emoji2.text.EmojiCompat.Config: its metadata loader (mMetadataLoader), here the app's ResultCallback.
package app.startup;

public abstract class ChannelListener {
    public final Object callback;

    protected ChannelListener(Object callback) {
        this.callback = callback;
    }
}
