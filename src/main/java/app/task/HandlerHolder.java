/*
 * Exposes one shared MainHandlerHolder instance, created when this class is first loaded.
 */
package app.task;

public abstract class HandlerHolder {
   public static final MainHandlerHolder holder = new MainHandlerHolder();
}
