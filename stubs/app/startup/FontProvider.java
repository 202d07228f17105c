// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader (package-private): its lock
// and loading executor (mLock, mExecutor), and load (onResult). The downloadable emoji font comes from the system's font
// provider, which is not rebuilt: the load reports a failure on the executor.
package app.startup;

import java.util.concurrent.Executor;

import app.compat.CompatHelper;

public class FontProvider implements ResultCallback {
    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void onResult(final CompatHelper callback) {
        synchronized (lock) {
            executor.execute(() -> callback.onFailure(new IllegalStateException("The emoji font provider is not part of this build.")));
        }
    }
}
