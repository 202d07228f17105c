// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory: f() is getDefaultViewModelCreationExtras(), e() getDefaultViewModelProviderFactory().
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface k_2 extends HasDefaultViewModelProviderFactory {
    default CreationExtras f() {
        return getDefaultViewModelCreationExtras();
    }

    default d1_2 e() {
        return d1_2.of(getDefaultViewModelProviderFactory());
    }
}
