/*
 * Supplies, on demand, one of three pieces of the host activity's ViewModel machinery to a
 * fragment: its ViewModelStore, its default creation extras, or its default ViewModel factory. A
 * ViewModel looked up with these is scoped to the activity and not to the fragment, so other
 * fragments of the same activity get the same instance.
 */
package app.category;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.gallatro.zclone.ui.content.ContentSelectFragment;

import function.ThunkFunction;
import ka.Intrinsics;
import runtime.LambdaBase;

public final class ActivityStoreSupplier extends LambdaBase implements ThunkFunction {
    /**
     * 0 selects the store, 1 the creation extras, and any other value the factory.
     */
    public final int index;
    public final ContentSelectFragment fragment;

    public ActivityStoreSupplier(ContentSelectFragment contentSelectFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = contentSelectFragment;
    }

    @Override // function.ThunkFunction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
