// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader (package-private): its lock and loading executor (mLock, mExecutor).
package app.startup;

import java.util.concurrent.Executor;

public abstract class FontProvider {
    public final Object lock = new Object();
    public Executor executor;
}
