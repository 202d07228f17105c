/*
 * Lazily supplies navigation values for three fragment types, chosen by kind. Kinds 0 and 1 return
 * the back-stack entry of the selection graph from the app grid or the content selection fragment.
 * Any other kind returns the web view fragment's argument bundle. owner must be the fragment type
 * that its kind casts to.
 */
package app.category;

import android.os.Bundle;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.AppGridFragment;
import com.gallatro.zclone.ui.content.ContentSelectFragment;
import com.gallatro.zclone.ui.web.WebViewFragment;

import app.util.AppHelpers;
import function.ThunkFunction;
import pagestats.PageStatsBase;

public final class NavActionSupplier implements ThunkFunction {
    public final int kind;
    public final PageStatsBase owner;

    @Override // function.ThunkFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppHelpers.findNavController((AppGridFragment) this.owner).getBackStackEntry((int) R.id.nav_clone_selection);
            case 1:
                return AppHelpers.findNavController((ContentSelectFragment) this.owner).getBackStackEntry((int) R.id.nav_clone_selection);
            default:
                WebViewFragment webViewFragment = (WebViewFragment) this.owner;
                Bundle bundle = webViewFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                // A null argument bundle throws instead of returning null.
                throw new IllegalStateException("Fragment " + webViewFragment + " has null arguments");
        }
    }

    public NavActionSupplier(PageStatsBase pageStatsBase, int i) {
        this.kind = i;
        this.owner = pageStatsBase;
    }
}
