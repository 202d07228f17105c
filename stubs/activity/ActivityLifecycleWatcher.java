// Stand-in for androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks (package-private): wraps a real one (made by reflection) and forwards to it; target is its currentlyRecreatingToken.
package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated; copied into the wrapped callbacks before each event. */
    public Object target;
    private final Application.ActivityLifecycleCallbacks real;
    private final Field token;

    public ActivityLifecycleWatcher(Activity activity) {
        try {
            Class<?> type = Class.forName("androidx.core.app.ActivityRecreator$LifecycleCheckCallbacks");
            Constructor<?> constructor = type.getDeclaredConstructor(Activity.class);
            constructor.setAccessible(true);
            real = (Application.ActivityLifecycleCallbacks) constructor.newInstance(activity);
            token = type.getDeclaredField("currentlyRecreatingToken");
            token.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Application.ActivityLifecycleCallbacks sync() {
        try {
            token.set(real, target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return real;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sync().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sync().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sync().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sync().onActivityPaused(activity);
        try {
            target = token.get(real);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        sync().onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sync().onActivityStopped(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sync().onActivityDestroyed(activity);
    }
}
