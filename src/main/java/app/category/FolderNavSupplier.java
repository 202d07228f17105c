/*
 * Supplies, on demand, either the folder fragment's argument bundle (kind 0) or the navigation
 * back-stack entry of the selection graph (any other kind). It holds the fragment and reads from
 * it only when invoked.
 */
package app.category;

import android.os.Bundle;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.FolderListFragment;

import app.util.AppHelpers;
import app.base.BaseFragment;
import function.ThunkFunction;

public final class FolderNavSupplier implements ThunkFunction {
    public final int kind;
    public final FolderListFragment fragment;

    public FolderNavSupplier(FolderListFragment folderListFragment, int i) {
        this.kind = i;
        this.fragment = folderListFragment;
    }

    @Override // function.ThunkFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                Bundle bundle = baseFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                // A missing bundle throws instead of returning null.
                throw new IllegalStateException("Fragment " + baseFragment + " has null arguments");
            default:
                return AppHelpers.findNavController(this.fragment).getBackStackEntry((int) R.id.nav_clone_selection);
        }
    }
}
