/*
 * Shows a list of installable app entries, each row with an icon, a name and an install button
 * whose text and enabled state follow the entry's install state. onCreateViewHolder inflates and
 * checks the row layout and wraps it in an AppViewHolder, which wires the button's click.
 * onBindViewHolder then fills that holder from the item at the given position. The image loader
 * passed to the constructor is read back through the holder's adapter reference when icons load.
 */
package app.lifecycle;

import a5.s_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import appinstall.AppInstallItem;
import app.dispatch2.ActionDispatcher;
import app.history.ui.ItemDiffCallback;
import app.lifecycle2.AppHolder;
import app.startup.ItemAppInstallBinding;

import manager.RequestManager;
import com.gallatro.zclone.R;

import f3.u_2;

import hotspot.HotspotHelper;

import imageloading.GlideDefaults;

import ka.Intrinsics;

import request.RequestOptions;

import t1.ListAdapter;
import t1.ViewHolder;

public final class AppListAdapter extends ListAdapter {

    public final RequestManager glide;
    public final ActionDispatcher listener;

    /**
     * Row identity and content comparison are delegated to ItemDiffCallback; the image loader and
     * dispatcher are kept for use by the holders.
     */
    public AppListAdapter(RequestManager glide, ActionDispatcher listener) {
        super(new ItemDiffCallback(1));
        this.glide = glide;
        this.listener = listener;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_install, parent, false);

        // id always holds the view currently being looked up, so the exception below names the
        // first missing view: if btnInstall is found but ivAppIcon is not, id is R.id.ivAppIcon.
        int id = R.id.btnInstall;
        TextView btnInstall = (TextView) HotspotHelper.findViewRecursive(view, R.id.btnInstall);
        if (btnInstall != null) {
            id = R.id.ivAppIcon;
            ImageView ivAppIcon = (ImageView) HotspotHelper.findViewRecursive(view, R.id.ivAppIcon);
            if (ivAppIcon != null) {
                id = R.id.tvAppName;
                TextView tvAppName = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvAppName);
                if (tvAppName != null) {
                    ItemAppInstallBinding binding = new ItemAppInstallBinding(
                            (ConstraintLayout) view, btnInstall, ivAppIcon, tvAppName
                    );
                    return new AppViewHolder(this, binding);
                }
            }
        }

        // Reached only when one of the three required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppInstallItem item = (AppInstallItem) getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");

        ItemAppInstallBinding binding = viewHolder.binding;
        TextView btnInstall = (TextView) binding.btnInstall;
        TextView tvAppName = (TextView) binding.tvAppName;

        // 设置App信息
        tvAppName.setText(item.appName);

        // 加载应用图标
        RequestManager glide = viewHolder.adapter.glide;
        ImageView ivAppIcon = (ImageView) binding.ivAppIcon;
        RequestOptions defaults = GlideDefaults.DEFAULT_OPTIONS;

        HotspotHelper.loadImageInto(glide, item, ivAppIcon,
                (RequestOptions) ((RequestOptions) new RequestOptions().o(HotspotHelper.getIconDrawable(AppHolder.app, R.drawable.file_icon_apk)))
                        .v(new u_2()));

        // 根据安装状态更新按钮文字和可用性
        switch (item.state.ordinal()) {
            // Every branch sets text, enabled state and alpha together, because a recycled row
            // keeps the values of the last item bound to it. A row that last showed the disabled,
            // half-transparent installed state must be reset to full alpha for an installable
            // item.
            case 0:
                btnInstall.setText("安装");
                btnInstall.setEnabled(true);
                btnInstall.setAlpha(1.0f);
                break;
            case 1:
                btnInstall.setText("已安装");
                btnInstall.setEnabled(false);
                btnInstall.setAlpha(0.5f);
                break;
            case 2:
                btnInstall.setText("更新");
                btnInstall.setEnabled(true);
                btnInstall.setAlpha(1.0f);
                break;
            // State ordinals other than the three handled ones end binding with an exception.
            default:
                throw new s_2(0);
        }
    }
}
