/*
 * Offers one process-wide scheduled executor with five core threads, created when the class is
 * first loaded.
 */
package app.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ScheduledPool {
   public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);
}
