// Stand-in for androidx.lifecycle.ViewModelStoreOwner: g() is getViewModelStore().
package androidx.lifecycle;

public interface g1_2 extends ViewModelStoreOwner {
    default ViewModelStore g() {
        return getViewModelStore();
    }
}
