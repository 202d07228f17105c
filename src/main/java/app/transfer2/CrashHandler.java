/*
 * Forwards an uncaught error to the platform's pre-handler, reached by reflection on Thread's
 * hidden static getUncaughtExceptionPreHandler, but only on API levels 26 and 27; on other levels
 * dispatchUncaught does nothing. The lookup result, a Method or null, is cached in the volatile
 * field and reused on later calls.
 */
package app.transfer2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ta.s_2;

public final class CrashHandler extends z9.a_2 implements z9.f_2 {
   private volatile Object _preHandler;

   public CrashHandler() {
      super(s_2.a);
      // Holding the instance itself means the pre-handler has not been looked up yet
      this._preHandler = this;
   }

   public final void dispatchUncaught(Throwable error) throws IllegalAccessException, InvocationTargetException {
      int sdkInt = Build.VERSION.SDK_INT;
      if (26 <= sdkInt && sdkInt < 28) {
         Object cached = this._preHandler;
         Method method = null;
         // Any value other than this is a finished lookup; a failed lookup stores null, so
         // reflection is not retried and later calls skip forwarding.
         if (cached != this) {
            method = (Method)cached;
         } else {
            Method found;
            try {
               found = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            } catch (Throwable e) {
               found = null;
            }

            // It is invoked with a null receiver, so only a public static method is accepted.
            if (found != null && Modifier.isPublic(found.getModifiers()) && Modifier.isStatic(found.getModifiers())) {
               method = found;
            } else {
               method = null;
            }

            this._preHandler = method;
         }

         if (method != null) {
            // Exceptions from invoke propagate to the caller, as the throws clause declares.
            Object result = method.invoke((Object)null);
            Thread.UncaughtExceptionHandler handler;
            if (result instanceof Thread.UncaughtExceptionHandler) {
               handler = (Thread.UncaughtExceptionHandler)result;
            } else {
               handler = null;
            }

            if (handler != null) {
               Thread thread = Thread.currentThread();
               handler.uncaughtException(thread, error);
            }
         }
      }

   }
}
