/*
 * Creates named, non-daemon, normal-priority threads for an I/O pool, numbered in creation order
 * from 1, for example IO-1-Thread-1.
 */
package executor2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class IoThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;

    public IoThreadFactory() {
        // A new counter is made on each constructor call, so every factory's prefix is
        // IO-1-Thread-.
        AtomicInteger poolNumber = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, and otherwise the
        // constructing thread's group.
        group = securityManager == null ? Thread.currentThread().getThreadGroup() : securityManager.getThreadGroup();
        namePrefix = "IO-" + poolNumber.getAndIncrement() + "-Thread-";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = namePrefix + threadNumber.getAndIncrement();
        // A stack size of 0 leaves the choice of stack size to the VM.
        Thread thread = new Thread(group, runnable, name, 0);
        // Daemon status and priority are inherited from the creating thread, so both are reset
        // here.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
