package holders;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * View binding of fragment_home_history: the empty-list text, the loading spinner, the history
 * list and the pull-to-refresh layout around it. R8 merged androidx's ViewModelProvider into the
 * same class: built from a store, a factory and creation extras, it hands out view models by key.
 */
public final class ComponentHolder {
    public final View root;
    public final Object emptyView;
    public final Object progressBar;
    public final Object recyclerView;
    public final Object swipeRefreshLayout;
    private final ViewModelProvider provider;

    public ComponentHolder(View root, Object emptyView, Object progressBar, Object recyclerView,
            Object swipeRefreshLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.provider = null;
    }

    /** The view-model provider over {@code store}; extras that are not CreationExtras count as none. */
    public ComponentHolder(ViewModelStore store, ViewModelProvider.Factory factory, Object extras) {
        this.root = null;
        this.emptyView = null;
        this.progressBar = null;
        this.recyclerView = null;
        this.swipeRefreshLayout = null;
        this.provider = new ViewModelProvider(store, factory,
                extras instanceof CreationExtras ? (CreationExtras) extras : CreationExtras.Empty.INSTANCE);
    }

    /** The view model of class {@code modelClass} kept under {@code key}, made by the factory if absent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ViewModel get(KClass modelClass, String key) {
        return provider.get(key, (Class) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
