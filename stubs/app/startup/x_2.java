// Stand-in for androidx.lifecycle.ViewModelProvider: wraps it; u(modelClass, key) is get(key, modelClass).
package app.startup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class x_2 {
    private final ViewModelProvider provider;

    public x_2(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        provider = new ViewModelProvider(store, factory, extras);
    }

    /** get(key, modelClass): the view model kept under key, made by the factory if absent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ViewModel u(KClass modelClass, String key) {
        return provider.get(key, (Class) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
