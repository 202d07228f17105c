package binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.b1_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding shared by the four content lists (fragment_app_grid, fragment_content_grid,
 * fragment_file_list, fragment_folder_list): the list, the confirm button, the selection summary
 * and the included title bar. The grids call the list recyclerView, the file and folder lists
 * rvList.
 */
public final class ContentSelectBinding {
    public final ConstraintLayout root;
    public final Button btnSure;
    public final RecyclerView recyclerView;
    public final RecyclerView rvList;
    public final TextView selectedInfo;
    public final b1_2 titleBar;

    public ContentSelectBinding(ConstraintLayout root, Button btnSure, RecyclerView list, TextView selectedInfo,
            b1_2 titleBar) {
        this.root = root;
        this.btnSure = btnSure;
        this.recyclerView = list;
        this.rvList = list;
        this.selectedInfo = selectedInfo;
        this.titleBar = titleBar;
    }
}
