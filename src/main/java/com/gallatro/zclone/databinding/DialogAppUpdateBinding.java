package com.gallatro.zclone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import binding.UpdateBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.gallatro.zclone.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of dialog_app_update: the new version's title and notes, the download progress row
 * and the cancel and confirm buttons.
 */
public final class DialogAppUpdateBinding extends UpdateBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnCancel;
    public final MaterialButton btnConfirm;
    public final TextView dialogTitle;
    public final LinearLayout layoutProgress;
    public final ProgressBar pbDownload;
    public final TextView tvProgressPercent;
    public final TextView tvUpdateContent;

    private DialogAppUpdateBinding(ConstraintLayout rootView, MaterialButton btnCancel,
            MaterialButton btnConfirm, TextView dialogTitle, LinearLayout layoutProgress,
            ProgressBar pbDownload, TextView tvProgressPercent, TextView tvUpdateContent) {
        super(btnConfirm, btnCancel, pbDownload, tvProgressPercent);
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.dialogTitle = dialogTitle;
        this.layoutProgress = layoutProgress;
        this.pbDownload = pbDownload;
        this.tvProgressPercent = tvProgressPercent;
        this.tvUpdateContent = tvUpdateContent;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAppUpdateBinding bind(View rootView) {
        int id = R.id.btn_cancel;
        MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.dialog_title;
                TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
                if (dialogTitle != null) {
                    id = R.id.layout_progress;
                    LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
                    if (layoutProgress != null) {
                        id = R.id.pb_download;
                        ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
                        if (pbDownload != null) {
                            id = R.id.tv_progress_percent;
                            TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
                            if (tvProgressPercent != null) {
                                id = R.id.tv_update_content;
                                TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
                                if (tvUpdateContent != null) {
                                    return new DialogAppUpdateBinding((ConstraintLayout) rootView, btnCancel,
                                            btnConfirm, dialogTitle, layoutProgress, pbDownload,
                                            tvProgressPercent, tvUpdateContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
