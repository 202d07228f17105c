/*
 * Mutable box for one task, which TaskHandler takes out and clears on the main thread.
 */
package app.task;

import app.startup.ItemAppInstallBinding;

public final class TaskHolder {
   public ItemAppInstallBinding task;
}
