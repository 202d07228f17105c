/*
 * Supplies one of four values from a ProgressFragment, chosen by the index fixed at construction,
 * so one class can serve several no-argument suppliers. Indexes 0 to 2 read from the host
 * activity: its ViewModelStore, its default creation extras and its default ViewModel factory.
 * These are the three pieces an activity-scoped ViewModel lookup needs. Any other index returns
 * the fragment itself.
 */
package app.transfer.progress;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressFragmentLambda extends Lambda implements Function0 {
    /**
     * Selects the branch taken by invoke. It never changes after construction.
     */
    public final int index;
    public final ProgressFragment fragment;

    public ProgressFragmentLambda(ProgressFragment progressFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = progressFragment;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ProgressFragment progressFragment = this.fragment;
        switch (index) {
            case 0:
                // requireActivity throws when the fragment is not attached, so invoke may only run
                // while it is.
                ViewModelStore viewModelStore = progressFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                // Unlike the other two activity branches, this value is returned without a null
                // check.
                return progressFragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = progressFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                return progressFragment;
        }
    }
}
