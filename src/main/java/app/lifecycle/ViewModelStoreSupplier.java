/*
 * Supplies the hosting activity's ViewModel store, default creation extras and default factory,
 * one per code given at construction, so ViewModels obtained with them are shared with the
 * activity instead of scoped to the fragment. Each call uses requireActivity, so it throws if the
 * fragment is not attached.
 */
package app.lifecycle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.gallatro.zclone.ui.result.ResultFragment;

import ja.Function0;

import ka.Intrinsics;
import ka.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final int which;
    public final ResultFragment fragment;

    public ViewModelStoreSupplier(ResultFragment fragment, int which) {
        // The superclass receives an arity of 0, matching invoke taking no arguments.
        super(0);
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0: {
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
