/*
 * Creates pool threads named glide-<name>-thread-<n>, numbered from 0 in each factory. Each task
 * is wrapped in a kind 0 DispatchRunnable, which turns on StrictMode network detection when
 * strictMode is set and logs any throwable. The wrapped task runs on a PriorityThread that lowers
 * its own priority first.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final BaseMessageHandler owner;
    public final String name;
    public final ThrowableHandler threadPolicy;
    public final boolean strictMode;

    public NamedThreadFactory(BaseMessageHandler baseMessageHandler, String str,
            boolean z) {
        this.owner = baseMessageHandler;
        this.name = str;
        this.threadPolicy = ThrowableHandler.DEFAULT;
        this.strictMode = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        DispatchRunnable runnable2 = new DispatchRunnable(this, 0, runnable);
        this.owner.getClass();
        PriorityThread thread = new PriorityThread(runnable2);
        StringBuilder sb = new StringBuilder();
        sb.append("glide-");
        sb.append(this.name);
        sb.append("-thread-");
        // getAndIncrement keeps the numbers unique under concurrent calls, so the first thread
        // gets suffix 0, the next 1, and so on.
        sb.append(this.threadCount.getAndIncrement());
        thread.setName(sb.toString());
        return thread;
    }
}
