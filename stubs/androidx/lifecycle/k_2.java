// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory: f() is getDefaultViewModelCreationExtras().
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface k_2 extends HasDefaultViewModelProviderFactory {
    default CreationExtras f() {
        return getDefaultViewModelCreationExtras();
    }
}
