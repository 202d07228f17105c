/*
 * Thread pool that can be used in try-with-resources, because close shuts it down through
 * ExecutorUtils.shutdownQuietly.
 */
package executor2;

import app.startup.ExecutorUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class IoThreadPool extends ThreadPoolExecutor implements AutoCloseable {

  /**
   * Derived from the CPU count: processors minus one, capped at 6 and raised to at least 2, then
   * times 3 plus 1. For example, 8 cores give 6*3+1 = 19 and 2 cores give 2*3+1 = 7.
   */
  public static final int DEFAULT_POOL_SIZE = Math.max(2,
          Math.min(Runtime.getRuntime().availableProcessors() - 1, 6)) * 3 + 1;

  @Override
  public final void close() {
    ExecutorUtils.shutdownQuietly(this);
  }

  public IoThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
  }
}
