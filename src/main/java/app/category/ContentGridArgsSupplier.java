/*
 * Supplies on demand either the fragment's argument Bundle or the navigation back stack entry for
 * nav_clone_selection, chosen by the mode fixed at construction.
 */
package app.category;

import android.os.Bundle;

import function.ThunkFunction;
import app.util.AppHelpers;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.ContentGridFragment;

public final class ContentGridArgsSupplier implements ThunkFunction {
    public final int mode;
    public final ContentGridFragment fragment;

    public ContentGridArgsSupplier(ContentGridFragment contentGridFragment, int mode) {
        this.mode = mode;
        this.fragment = contentGridFragment;
    }

    @Override // ThunkFunction
    public final Object invoke() {
        switch (this.mode) {
        // Mode 0 fails fast with IllegalStateException when the fragment has no arguments instead
        // of returning null.
        case 0:
            ContentGridFragment fragment = this.fragment;
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        // Every mode other than 0 takes this branch.
        default:
            return AppHelpers.findNavController(this.fragment).getBackStackEntry(R.id.nav_clone_selection);
        }
    }
}
