package bindings;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import contacts.ContactImporter;
import databinding.FragmentPermissionBinding;

/**
 * View binding of fragment_nft_permission, the transfer permission checklist: the next button
 * (actionButton), the list of permission rows and the included title bar. PermissionFragment
 * looks the views up itself and hands them to this constructor.
 */
public final class ResultBinding extends FragmentPermissionBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ContactImporter titleLayout;

    public ResultBinding(ConstraintLayout root, Button actionButton, RecyclerView recyclerView,
            ContactImporter titleLayout) {
        super(actionButton);
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }
}
