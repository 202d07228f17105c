/*
 * Click handler for the folder list screen, with its behavior fixed by kind. Kinds 0 and 1 both
 * navigate up. Any other kind toggles the selection of the whole current category through the
 * shared ContentViewModel.
 */
package app.category;

import android.view.View;

import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.content.FolderListFragment;

import nav.NavigationHelper;
import ka.Intrinsics;

public final class FolderClickListener implements View.OnClickListener {
    public final int kind;
    public final FolderListFragment fragment;

    public FolderClickListener(FolderListFragment folderListFragment, int i) {
        this.kind = i;
        this.fragment = folderListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavigationHelper.findNavController(this.fragment).navigateUp();
                break;
            case 1:
                NavigationHelper.findNavController(this.fragment).navigateUp();
                break;
            default:
                FolderListFragment folderListFragment = this.fragment;
                // The same lazy holder is read twice below: once to query the check state and once
                // to apply the new selection.
                androidx.lifecycle.ViewModelLazy viewModelLazy = folderListFragment.viewModel;
                ContentViewModel viewModel = (ContentViewModel) viewModelLazy.getValue();
                CategoryType type = folderListFragment.getFolderViewModel().getCategoryType();
                Intrinsics.checkNotNullExpressionValue(type, "getCategoryType(...)");
                // A check state of 2 makes the click clear the category (false); any other state
                // selects all of it (true). For example, state 0 or 1 passes true.
                int checkState = viewModel.getCheckState(type);
                ((ContentViewModel) viewModelLazy.getValue()).selectCategory(folderListFragment.getFolderViewModel().getCategoryType(), checkState != 2);
                return;
        }
    }
}
