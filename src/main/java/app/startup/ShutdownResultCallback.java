/*
 * Wraps a CompatHelper so the given executor is shut down after the delegate receives either a
 * value or a failure. The shutdown sits in finally, so it still happens if the delegate throws,
 * and the exception still propagates.
 */
package app.startup;

import app.compat.CompatHelper;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownResultCallback extends CompatHelper {
    public final CompatHelper delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownResultCallback(final CompatHelper delegate, final ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onValue(final ItemAppInstallBinding emojiResult) {
        final ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onValue(emojiResult);
        }
        finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onFailure(final Throwable t) {
        final ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onFailure(t);
        }
        finally {
            executor.shutdown();
        }
    }
}
