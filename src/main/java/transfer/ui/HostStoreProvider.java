/*
 * Zero-argument function whose kind, fixed at construction, picks which value invoke fetches from
 * the fragment's T() result on each call. Kind 0 and any kind other than 1 pass through
 * checkNotNullExpressionValue; kind 1 is returned unchecked.
 */
package transfer.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.d1_2;

import com.gallatro.zclone.ui.transfer.host.HostFragment;

import ja.Function0;
import ka.Intrinsics;
import ka.Lambda;

public final class HostStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final HostFragment fragment;

    public HostStoreProvider(HostFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the ViewModelStore from g(), kind 1 the value of f(), and every other
        // kind, negatives included, the value of e(). Nothing is cached between calls.
        switch (this.kind) {
            case 0: {
                ViewModelStore store = this.fragment.T().g();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                return this.fragment.T().f();
            default: {
                d1_2 factory = this.fragment.T().e();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
