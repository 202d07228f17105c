/*
 * Supplies either FileListFragment's argument Bundle or the back stack entry for
 * nav_clone_selection, chosen by the mode given at construction.
 */
package app.category;

import android.os.Bundle;

import function.ThunkFunction;
import app.util.AppHelpers;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.FileListFragment;

public final class FileListArgsSupplier implements ThunkFunction {
    public final int mode;
    public final FileListFragment fragment;

    public FileListArgsSupplier(FileListFragment fileListFragment, int mode) {
        this.mode = mode;
        this.fragment = fileListFragment;
    }

    @Override // ThunkFunction
    public final Object invoke() {
        switch (this.mode) {
        // Mode 0 throws IllegalStateException rather than returning null when the fragment has no
        // arguments; every other mode takes the default branch.
        case 0:
            FileListFragment fragment = this.fragment;
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        default:
            return AppHelpers.findNavController(this.fragment).getBackStackEntry(R.id.nav_clone_selection);
        }
    }
}
