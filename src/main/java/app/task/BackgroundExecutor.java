/*
 * Holds one process-wide ManagedThreadPool built with ManagedThreadPool.maxThreads,
 * Integer.MAX_VALUE, a 60-second time value, a SynchronousQueue that stores no tasks itself and
 * threads from IoThreadFactory.
 */
package app.task;

import executor.IoThreadFactory;
import executor.ManagedThreadPool;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutor {
   public static final ManagedThreadPool backgroundPool = new ManagedThreadPool(
      ManagedThreadPool.maxThreads, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new IoThreadFactory()
   );
}
