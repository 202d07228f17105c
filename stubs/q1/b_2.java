// Stand-in for androidx.navigation.NavBackStackEntry.SavedStateViewModel (package-private there, so not extended): a ViewModel holding the entry's SavedStateHandle.
package q1;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class b_2 extends ViewModel {
    public final SavedStateHandle handle;

    public b_2(SavedStateHandle handle) {
        this.handle = handle;
    }
}
