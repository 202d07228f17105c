// Stand-in for the draw listener of com.bumptech.glide.FirstFrameWaiter (package-private): state is the waiter, view the decor view it listens on.
package frame;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashSet;
import java.util.Set;

import app.executor.DispatchRunnable;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    /** The waiter's state: done once the first frame was drawn; callbacks the activities still waiting. */
    public static final class State {
        public boolean done;
        public final Set<Object> callbacks = new HashSet<>();
    }

    public final State state;
    public final View view;

    public FirstDrawListener(State state, View view) {
        this.state = state;
        this.view = view;
    }

    /** The first draw hands the rest to the main thread (DispatchRunnable kind 7). */
    @Override
    public void onDraw() {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 7, this));
    }
}
