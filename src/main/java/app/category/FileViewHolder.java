/*
 * Binds an app record held by a selection node into a grid cell, showing its check state, name,
 * formatted size and icon, and routes taps to the onItemClick callback supplied at construction.
 */
package app.category;

import android.text.format.Formatter;

import com.bumptech.glide.RequestManager;
import com.gallatro.zclone.R;

import app.selection.SelectionNode;
import app.item.AppInfoRecord;
import databinding.ItemAppGridBinding;
import functions.LambdaFunction;
import imaging.IconLoader;
import logging.Logger;
import recycler.ItemViewHolder;
import ka.Intrinsics;

public final class FileViewHolder extends ItemViewHolder {
    public final ItemAppGridBinding binding;
    public final LambdaFunction onItemClick;
    public final RequestManager requestManager;

    public FileViewHolder(
            ItemAppGridBinding itemAppGridBinding,
            LambdaFunction onItemClick,
            RequestManager requestManager) {
        super(itemAppGridBinding.root);
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        this.binding = itemAppGridBinding;
        this.onItemClick = onItemClick;
        this.requestManager = requestManager;
    }

    /**
     * Only nodes whose source is an AppInfoRecord are bound; any other source leaves the view
     * untouched. The checkbox image is refreshed on every call, while text, icon and listeners are
     * set only when bindContent is true, so a caller can refresh just the selection state without
     * reloading the icon.
     */
    public final void bind(SelectionNode selectionNode, boolean bindContent) {
        Object source = selectionNode.source;
        AppInfoRecord record = (source instanceof AppInfoRecord) ? (AppInfoRecord) source : null;
        if (record != null) {
            this.binding.checkBox.setImageResource(selectionNode.selected ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
            boolean systemApp = record.systemApp;
            Logger.log("VVVVV", "bind: " + bindContent + ", " + record + ", " + systemApp);
            if (bindContent) {
                this.binding.nameText.setText(record.name);
                this.binding.sizeText.setText(Formatter.formatShortFileSize(this.binding.root.getContext(), record.size));
                IconLoader.load(this.requestManager, record, this.binding.icon);
                // One listener serves both the row and the checkbox, so a tap on either passes
                // this node to onItemClick through ClickListener kind 0.
                ClickListener clickListener = new ClickListener(this, 0, selectionNode);
                this.binding.root.setOnClickListener(clickListener);
                this.binding.checkBox.setOnClickListener(clickListener);
            }
        }
    }
}
