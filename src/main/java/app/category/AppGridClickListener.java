package app.category;

import android.view.View;

import app.media.MediaUtils;
import app.selection.SelectionNode;
import com.gallatro.zclone.ui.content.AppGridFragment;
import com.gallatro.zclone.ui.content.CategoryType;

/**
 * The app grid's buttons, by mode: 0 back and 1 confirm both return to the category list (the
 * selection is already kept in the view model); any other mode is the select-all row, which
 * flips the listed apps node and recounts the apps category.
 */
public final class AppGridClickListener implements View.OnClickListener {
    public final AppGridFragment fragment;
    public final int mode;

    public AppGridClickListener(AppGridFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0 || mode == 1) {
            MediaUtils.getFragmentScope(fragment).navigateUp();
            return;
        }
        SelectionNode node = fragment.selection;
        // Nothing is listed yet: nothing to flip.
        if (node != null) {
            // A partly selected node becomes fully selected, a fully selected one is cleared.
            node.setSelected(node.selectionState() != 2);
            ((ContentViewModel) fragment.viewModelLazy.getValue()).resetCategory(CategoryType.APPS);
        }
    }
}
