/*
 * Adapter for the permission management list: l inflates item_permission_manage and wraps it in a
 * PermissionViewHolder, and j fills that holder from the PermissionItem at its position, showing
 * name, description and a status label chosen by isGranted. The PermissionActionHandler given at
 * construction is kept as listener. Each row's root gets a ClickListener built from the holder's
 * adapter, kind 5 and the item.
 */
package settings;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.category.ClickListener;
import app.history.ui.ItemDiffCallback;
import app.startup.ItemAppInstallBinding;
import hotspot.HotspotHelper;

import com.gallatro.zclone.R;

import t1.f0_2;
import t1.l1_2;

// 权限列表适配器
public final class PermissionAdapter extends f0_2 {

    public final PermissionActionHandler listener;

    public PermissionAdapter(PermissionActionHandler permissionActionHandler) {
        super(new ItemDiffCallback(3));
        this.listener = permissionActionHandler;
    }

    @Override
    public final void j(l1_2 itemViewHolder, int i) {
        PermissionViewHolder holder = (PermissionViewHolder) itemViewHolder;
        Object obj = t(i);
        PermissionItem permissionItem = (PermissionItem) obj;
        ItemAppInstallBinding itemAppInstallBinding = holder.binding;
        PermissionAdapter permissionAdapter = holder.item;
        TextView textView = (TextView) itemAppInstallBinding.name;
        TextView textView2 = (TextView) itemAppInstallBinding.status;
        textView.setText(permissionItem.name);
        ((TextView) itemAppInstallBinding.description).setText(permissionItem.desc);
        // Each branch sets both text and color, so a reused row never keeps the other state's
        // label.
        if (permissionItem.isGranted) {
            textView2.setText("已开启");
            textView2.setTextColor(Color.parseColor("#4CAF50"));
        } else {
            textView2.setText("去开启");
            textView2.setTextColor(Color.parseColor("#F44336"));
        }
        ((ConstraintLayout) itemAppInstallBinding.root).setOnClickListener(new ClickListener(permissionAdapter, 5, permissionItem));
    }

    @Override
    public final l1_2 l(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int id = R.layout.item_permission_manage;
        View inflate = from.inflate(id, viewGroup, false);
        int id2 = R.id.iv_arrow;
        // The four views are checked in order, and id2 moves forward before each lookup so it
        // names the view that failed; for example, if tv_permission_name is absent, id2 already
        // holds that ID when the chain stops.
        if (((ImageView) HotspotHelper.findViewRecursive(inflate, R.id.iv_arrow)) != null) {
            id2 = R.id.tv_permission_desc;
            TextView textView = (TextView) HotspotHelper.findViewRecursive(inflate, R.id.tv_permission_desc);
            if (textView != null) {
                id2 = R.id.tv_permission_name;
                TextView textView2 = (TextView) HotspotHelper.findViewRecursive(inflate, R.id.tv_permission_name);
                if (textView2 != null) {
                    id2 = R.id.tv_permission_status;
                    TextView textView3 = (TextView) HotspotHelper.findViewRecursive(inflate, R.id.tv_permission_status);
                    if (textView3 != null) {
                        return new PermissionViewHolder(this, new ItemAppInstallBinding((ConstraintLayout) inflate, textView, textView2, textView3));
                    }
                }
            }
        }
        // Reached only when a required view is missing; the message carries that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
    }
}
