/*
 * Resolves a factory object for a PermissionFragment from a lazily supplied owner. The owner's own
 * e() result is used when the owner is an androidx.lifecycle.k_2 and that result is not null;
 * otherwise the fragment's e() result is used. Both branches of the type switch run the same
 * steps, so type does not change the outcome.
 */
package app.transfer.permission;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.g1_2;

import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import ja.Function0;

import ka.Intrinsics;
import ka.Lambda;

import v9.Lazy;

public final class PermissionViewModelFactoryProvider extends Lambda
        implements Function0 {
    public final int type;
    public final PermissionFragment fragment;
    public final Object ownerProvider;

    public PermissionViewModelFactoryProvider(PermissionFragment permissionFragment,
                                              Lazy ownerLazy, int type) {
        super(0);
        this.type = type;
        this.fragment = permissionFragment;
        // Stored as Object, but invoke casts it back to Lazy in both branches, so it must stay the
        // Lazy given to the constructor.
        this.ownerProvider = ownerLazy;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            default: {
                // The owner is obtained only when invoke runs, not at construction.
                g1_2 owner = (g1_2) ((Lazy) ownerProvider).getValue();
                g1_2 res = owner;
                androidx.lifecycle.k_2 hs = res instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2)res : null;
                d1_2 parent = null;
                if (hs != null) {
                    d1_2 factory = hs.e();
                    if (factory != null) {
                        parent = factory;
                    }
                }
                // An owner that is not a k_2, or whose e() returns null, falls back to the
                // fragment's e().
                if (parent == null) {
                    parent = fragment.e();
                    Intrinsics.d(parent,
                            "defaultViewModelProviderFactory");
                }
                return parent;
            }
            case 0: {
                g1_2 owner = (g1_2) ((Lazy) ownerProvider).getValue();
                g1_2 res = owner;
                androidx.lifecycle.k_2 hs = res instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2)res : null;
                d1_2 parent = null;
                if (hs != null) {
                    d1_2 factory = hs.e();
                    if (factory != null) {
                        parent = factory;
                    }
                }
                if (parent == null) {
                    parent = fragment.e();
                    Intrinsics.d(parent,
                            "defaultViewModelProviderFactory");
                }
                return parent;
            }
        }
    }
}
