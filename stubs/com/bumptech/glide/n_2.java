// Stand-in for com.bumptech.glide.RequestManager: extends it; c is its package-private lifecycle, whose g adds a listener.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class n_2 extends RequestManager {
    /** The request manager's lifecycle. */
    public final LifecycleRef c;

    public n_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.c = new LifecycleRef(this.lifecycle);
    }

    /** Forwards to com.bumptech.glide.manager.Lifecycle. */
    public static final class LifecycleRef {
        private final Lifecycle lifecycle;

        LifecycleRef(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /** addListener. */
        public void g(LifecycleListener listener) {
            lifecycle.addListener(listener);
        }
    }
}
