/*
 * Lifecycle observer that, when a is invoked, schedules the emoji loading task on the main thread
 * half a second later.
 */
package app.startup;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.f_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.y_2;

public final class InitializerObserver implements f_2 {
    public final y_2 lifecycle;

    public InitializerObserver(final EmojiCompatInitializer emojiCompatInitializer, final y_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Posts a StartupTask of kind 0 to the main looper after 500 ms, through AsyncHandlers on API
     * 28 and up and a plain Handler below, then passes itself to lifecycle.f. The other callbacks
     * do nothing.
     */
    @Override
    public final void a(final w_2 owner) {
        (Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper())).postDelayed(new StartupTask(0), 500L);
        lifecycle.f(this);
    }

    @Override
    public final void u(final w_2 owner) {
    }

    @Override
    public final void b(final w_2 owner) {
    }

    @Override
    public final void onStart(final w_2 owner) {
    }

    @Override
    public final void onStop(final w_2 owner) {
    }

    @Override
    public final void onDestroy(final w_2 owner) {
    }
}
