/*
 * Row holder that gives the binding's root ConstraintLayout to the superclass and keeps the
 * binding and the owning adapter for PermissionAdapter's bind code.
 */
package settings;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.startup.ItemAppInstallBinding;

import t1.l1_2;

public final class PermissionViewHolder extends l1_2 {

    public final ItemAppInstallBinding binding;

    public final PermissionAdapter item;

    public PermissionViewHolder(PermissionAdapter permissionAdapter, ItemAppInstallBinding binding) {
        super((ConstraintLayout) binding.root);
        this.item = permissionAdapter;
        this.binding = binding;
    }
}
