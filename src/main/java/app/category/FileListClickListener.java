/*
 * Handles clicks for FileListFragment by a mode fixed at construction. Modes 0 and 1 both navigate
 * up. Any other mode selects or clears the whole category the fragment shows, through
 * ContentViewModel.
 */
package app.category;

import android.view.View;

import app.media.MediaUtils;
import app.selection.SelectionNode;
import com.gallatro.zclone.ui.content.FileListFragment;

public final class FileListClickListener implements View.OnClickListener {
    public final int mode;
    public final FileListFragment fragment;

    public FileListClickListener(FileListFragment fileListFragment, int mode) {
        this.mode = mode;
        this.fragment = fileListFragment;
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
            FileListFragment fragment = this.fragment;
            SelectionNode fileSelectionAdapter = fragment.adapter;
            // With no adapter the click does nothing. The category type comes from the fragment's
            // titleViewModel value, read as FileListFragmentArgs. Selecting all has no effect on a
            // category with no items, because selectCategory skips it.
            if (fileSelectionAdapter != null) {
                int state = fileSelectionAdapter.selectionState();
                // Everything selected (2) clears the selection, otherwise all items get selected
                ((ContentViewModel) fragment.viewModel.getValue()).selectCategory(((FileListFragmentArgs) fragment.titleViewModel.getValue()).getCategoryType(), state != 2);
            }
            return;
        }
    }
}
