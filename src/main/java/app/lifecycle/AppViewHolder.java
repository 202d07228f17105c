/*
 * Holds the bound views of one app row plus its adapter, and attaches the install button's click
 * handler once at construction, so rebinding never adds listeners; the adapter reference lets
 * binding reach the adapter's image loader.
 */
package app.lifecycle;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.category.ClickListener;
import app.startup.ItemAppInstallBinding;

import t1.ViewHolder;

public final class AppViewHolder extends ViewHolder {
    public final AppListAdapter adapter;
    public final ItemAppInstallBinding binding;

    public AppViewHolder(AppListAdapter adapter, ItemAppInstallBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        // 只给安装按钮添加点击事件
        ((TextView) binding.btnInstall).setOnClickListener(new ClickListener(this, 3, adapter));
    }
}
