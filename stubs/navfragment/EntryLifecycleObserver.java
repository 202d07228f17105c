// Stand-in for the LifecycleEventObserver that androidx.navigation.fragment.FragmentNavigator's fragmentViewObserver builds for one back-stack entry: forwards to the one the served navigator builds.
package navfragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;
import java.lang.reflect.Field;
import kotlin.jvm.functions.Function1;

public final class EntryLifecycleObserver implements LifecycleEventObserver {
    private final LifecycleEventObserver real;

    @SuppressWarnings("unchecked")
    public EntryLifecycleObserver(FragmentNavigator navigator, NavBackStackEntry entry) {
        // The navigator keeps its observer factory in a private field with no public getter.
        try {
            Field field = FragmentNavigator.class.getDeclaredField("fragmentViewObserver");
            field.setAccessible(true);
            this.real = ((Function1<NavBackStackEntry, LifecycleEventObserver>) field.get(navigator)).invoke(entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        real.onStateChanged(source, event);
    }
}
