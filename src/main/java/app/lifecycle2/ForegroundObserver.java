/*
 * Mirrors whether an observed lifecycle is between start and stop in a volatile static flag that
 * any thread can read.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class ForegroundObserver implements LifecycleObserver {
    public static volatile boolean foreground = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        foreground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        foreground = false;
    }
}
