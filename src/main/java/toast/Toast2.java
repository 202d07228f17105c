package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts shown with the application context from any thread; off the main thread the toast is
 * posted to the main looper.
 */
public class Toast2 {
    protected Toast2() {
    }

    public static void show(int resId) {
        Context context = appContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public static void show(String text) {
        Context context = appContext();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    /** The running application, as the framework's ActivityThread knows it; null if there is none. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
