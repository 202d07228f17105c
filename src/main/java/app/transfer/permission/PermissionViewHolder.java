/*
 * Holds one row for PermissionAdapter: the binding's root card becomes the row's view, and the
 * creating adapter is kept so binding code can attach click handlers.
 */
package app.transfer.permission;

import com.google.android.material.card.MaterialCardView;

import databinding.HolderNftPermissionItemBinding;

import t1.l1_2;

public final class PermissionViewHolder extends l1_2 {
    public final PermissionAdapter adapter;

    public final HolderNftPermissionItemBinding binding;

    public PermissionViewHolder(PermissionAdapter permissionAdapter, HolderNftPermissionItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.adapter = permissionAdapter;
        this.binding = binding;
    }
}
