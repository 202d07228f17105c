/*
 * Handles clicks for ContentGridFragment, choosing its behaviour by a mode fixed at construction.
 * Modes 0 and 1 both navigate up. Any other mode toggles the fragment's current selection node and
 * asks ContentViewModel to recount that node's category.
 */
package app.category;

import android.view.View;

import app.media.MediaUtils;
import app.selection.SelectionNode;
import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.content.ContentGridFragment;

public final class ContentGridClickListener implements View.OnClickListener {
    public final int mode;
    public final ContentGridFragment fragment;

    public ContentGridClickListener(ContentGridFragment contentGridFragment, int mode) {
        this.mode = mode;
        this.fragment = contentGridFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
        case 0:
                MediaUtils.getFragmentScope(this.fragment).navigateUp();
            return;
        case 1:
                MediaUtils.getFragmentScope(this.fragment).navigateUp();
            return;
        default:
            ContentGridFragment fragment = this.fragment;
            SelectionNode selectionNode = fragment.selection;
            // When the fragment has no selection node, the click does nothing.
            if (selectionNode != null) {
                selectionNode.selectionState();
                ContentViewModel viewModel = (ContentViewModel) fragment.viewModelLazy.getValue();
                CategoryType categoryType = fragment.getGridViewModel().getCategoryType();
                // The flip is skipped when the grid view model reports no category type, so the
                // node's selected flag never changes without a matching recount.
                if (categoryType != null) {
                    selectionNode.setSelected(!selectionNode.selected);
                    // resetCategory recounts the category and publishes a rebuilt list, so
                    // observers see the new checked state.
                    viewModel.resetCategory(categoryType);
                }
            }
            return;
        }
    }
}
