package app.category;

import core.LazyValue;
import function.ThunkFunction;
import navigation.NavBackStackEntry;

/**
 * Returns pieces of a back stack entry's ViewModel setup, chosen by kind modulo 3: 0 the store, 1
 * the creation extras, 2 the default factory. For example, kind 7 gives the extras because 7 % 3
 * is 1.
 */
public final class NavBundleSupplier implements ThunkFunction {
    public final int kind;
    public final LazyValue viewModelLazy;

    @Override // function.ThunkFunction
    public final Object invoke() {
        // Kinds 14 and above all fall to the default branch and return the factory. The lazy entry
        // is read on every call.
        switch (this.kind) {
            case 0:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 1:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 2:
                return (androidx.lifecycle.y0_2) ((NavBackStackEntry) this.viewModelLazy.getValue()).impl.defaultFactory;
            case 3:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 4:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 5:
                return (androidx.lifecycle.y0_2) ((NavBackStackEntry) this.viewModelLazy.getValue()).impl.defaultFactory;
            case 6:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 7:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 8:
                return (androidx.lifecycle.y0_2) ((NavBackStackEntry) this.viewModelLazy.getValue()).impl.defaultFactory;
            case 9:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 10:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            case 11:
                return (androidx.lifecycle.y0_2) ((NavBackStackEntry) this.viewModelLazy.getValue()).impl.defaultFactory;
            case 12:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getViewModelStore();
            case 13:
                return ((NavBackStackEntry) this.viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
            default:
                return (androidx.lifecycle.y0_2) ((NavBackStackEntry) this.viewModelLazy.getValue()).impl.defaultFactory;
        }
    }

    public NavBundleSupplier(LazyValue lazyValue, int i) {
        this.kind = i;
        this.viewModelLazy = lazyValue;
    }
}
