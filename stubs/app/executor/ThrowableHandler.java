// Stand-in for com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy: forwards to it.
package app.executor;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public final class ThrowableHandler implements GlideExecutor.UncaughtThrowableStrategy {
    public static final ThrowableHandler DEFAULT = new ThrowableHandler(GlideExecutor.UncaughtThrowableStrategy.DEFAULT);

    private final GlideExecutor.UncaughtThrowableStrategy strategy;

    private ThrowableHandler(GlideExecutor.UncaughtThrowableStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void handle(Throwable t) {
        strategy.handle(t);
    }
}
