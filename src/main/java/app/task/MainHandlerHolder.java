/*
 * Creates a static TaskHandler on the main looper when the class loads, so messages sent to it are
 * handled on the main thread.
 */
package app.task;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MainHandlerHolder {
   public static final TaskHandler mainHandler;

   static {
      mainHandler = new TaskHandler(Looper.getMainLooper());
      new CopyOnWriteArrayList();
   }
}
