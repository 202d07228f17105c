/*
 * Supplies ViewModel plumbing taken from a navigation back-stack entry held in a lazy value, so
 * that ViewModels can be scoped to that entry. The kind picks which piece is returned, in a
 * repeating cycle of three, and the lazy value is read again on every call.
 */
package app.category;

import lazy.LazyValue;
import function.ThunkFunction;
import androidx.navigation.NavBackStackEntry;

public final class NavBundleSupplier implements ThunkFunction {
    /**
     * For kinds 0 to 13, kind modulo 3 picks the result: remainder 0 gives the ViewModelStore, 1
     * the default creation extras, and 2 the default factory. For example, kind 7 gives 7 mod 3 =
     * 1, the extras. Kind 14 and every larger kind give the factory, whatever the remainder.
     */
    public final int kind;
    /**
     * Must yield a NavBackStackEntry, or the cast in every branch fails.
     */
    public final LazyValue viewModelLazy;

    @Override // function.ThunkFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 1:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 2:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelProviderFactory();
            case 3:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 4:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 5:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelProviderFactory();
            case 6:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 7:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 8:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelProviderFactory();
            case 9:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 10:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 11:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelProviderFactory();
            case 12:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 13:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            default:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelProviderFactory();
        }
    }

    public NavBundleSupplier(LazyValue lazyValue, int i) {
        this.kind = i;
        this.viewModelLazy = lazyValue;
    }
}
