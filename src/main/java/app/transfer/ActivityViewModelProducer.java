/*
 * Acts as a no-argument function that returns, depending on kind, a value taken from the
 * TransferFragment's T() result or the fragment itself. Kind 0 yields a ViewModelStore, kind 2 a
 * ViewModelProvider.Factory, kind 1 the f() result without a check, and any other kind the
 * fragment.
 */
package app.transfer;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.gallatro.zclone.ui.transfer.TransferFragment;

import ja.Function0;

import ka.Intrinsics;
import ka.Lambda;

public final class ActivityViewModelProducer extends Lambda implements Function0 {
    /**
     * Fixed at construction; it selects the branch on every invoke call.
     */
    public final int kind;
    public final TransferFragment fragment;

    public ActivityViewModelProducer(TransferFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.T().g();
                Intrinsics.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.T().f();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.T().e();
                Intrinsics.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
