/*
 * Handles taps on nodes in the folder list. Kind 0 flips the node's selection and has the shared
 * ContentViewModel reset the current category. Any other kind opens the grid for that folder,
 * passing its label, category and name. The fragment's view models and navigation controller are
 * read at call time.
 */
package app.category;

import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.content.FolderListFragment;

import app.selection.SelectionNode;
import app.util.AppHelpers;
import v9.Unit;
import functions.LambdaFunction;
import ka.Intrinsics;

public final class FolderNodeAction implements LambdaFunction {
    public final int kind;
    public final FolderListFragment fragment;

    @Override // function.LambdaFunction
    public final Object invoke(Object obj) {
        CategoryType type;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                SelectionNode node = (SelectionNode) obj;
                Intrinsics.checkNotNullParameter(node, "node");
                FolderListFragment folderListFragment = this.fragment;
                ContentViewModel viewModel = (ContentViewModel) folderListFragment.viewModel.getValue();
                type = folderListFragment.getFolderViewModel().getCategoryType();
                // With no category type, the toggle is skipped and the node stays as it was.
                if (type != null) {
                    node.setSelected(!node.selected);
                    viewModel.resetCategory(type);
                }
                break;
            default:
                SelectionNode node2 = (SelectionNode) obj;
                Intrinsics.checkNotNullParameter(node2, "node");
                FolderListFragment folderListFragment2 = this.fragment;
                String str = node2.label;
                // A null label becomes an empty string, so the first navigation argument is never
                // null.
                String name = str == null ? "" : str;
                type = folderListFragment2.getFolderViewModel().getCategoryType();
                AppHelpers.findNavController(folderListFragment2).navigate(new FolderToGridAction(name, type, node2.getName()));
                break;
        }
        return unit;
    }

    public FolderNodeAction(FolderListFragment folderListFragment, int i) {
        this.kind = i;
        this.fragment = folderListFragment;
    }
}
