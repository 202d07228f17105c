/*
 * Runs one of two deferred jobs, chosen by kind, taking its inputs from the untyped slots first,
 * second and third. Kind 0 treats them as an EmojiConfig, a CompatHelper and a ThreadPoolExecutor.
 * It gets a ChannelListener for the config's context and gives the FontProvider behind it that
 * executor. It then asks for a result through a ShutdownResultCallback, so the pool is shut down
 * however loading ends. Any other kind treats the slots as a ViewTransitionHost, a View and an
 * animation object, and ends that view's transition on the host's container.
 */
package app.startup;

import android.view.View;

import app.compat.CompatHelper;
import app.emoji.EmojiConfig;
import app.transition.ViewTransitionHost;

import java.util.concurrent.ThreadPoolExecutor;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final EmojiConfig emojiConfig = (EmojiConfig) first;
                final CompatHelper compatHelper = (CompatHelper) second;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                try {
                    final ChannelListener channelListener = com.bumptech.glide.d_2.h(emojiConfig.context);
                    if (channelListener == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final ResultCallback result_callback = (ResultCallback) channelListener.callback;
                    final FontProvider fontProvider = (FontProvider) result_callback;
                    // The executor is written under the provider's own lock, so other code that
                    // takes the same lock sees a complete update.
                    synchronized (fontProvider.lock) {
                        fontProvider.executor = threadPoolExecutor;
                    }
                    result_callback.onResult(new ShutdownResultCallback(compatHelper, threadPoolExecutor));
                }
                catch (final Throwable t) {
                    // On failure the CompatHelper is told and the pool is shut down here, because
                    // the ShutdownResultCallback may never have been handed over.
                    compatHelper.onFailure(t);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
            default: {
                final ViewTransitionHost viewTransitionHost = (ViewTransitionHost) first;
                final View view = (View) second;
                final g1.f_2 animInfo = (g1.f_2) third;
                ka.j_2.e(viewTransitionHost, "this$0");
                ka.j_2.e(animInfo, "$animationInfo");
                viewTransitionHost.container.endViewTransition(view);
                animInfo.e();
                break;
            }
        }
    }
}
