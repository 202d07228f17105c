package com.gallatro.zclone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gallatro.zclone.R;

import widgets.TitleBarBinding;

/**
 * View binding of fragment_progress: the title bar, the list of per-type progress rows and the
 * group shown while the receiver waits for the sender.
 */
public final class FragmentProgressBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout groupLoading;
    public final RecyclerView progressList;
    public final TitleBarBinding titleBar;
    public final TextView tvWaitingTitle;

    private FragmentProgressBinding(ConstraintLayout rootView, LinearLayout groupLoading,
            RecyclerView progressList, TitleBarBinding titleBar, TextView tvWaitingTitle) {
        this.rootView = rootView;
        this.groupLoading = groupLoading;
        this.progressList = progressList;
        this.titleBar = titleBar;
        this.tvWaitingTitle = tvWaitingTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProgressBinding bind(View rootView) {
        int id = R.id.group_loading;
        LinearLayout groupLoading = ViewBindings.findChildViewById(rootView, id);
        if (groupLoading != null) {
            id = R.id.progress_list;
            RecyclerView progressList = ViewBindings.findChildViewById(rootView, id);
            if (progressList != null) {
                id = R.id.title_bar;
                View titleBar = ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);
                    id = R.id.tv_waiting_title;
                    TextView tvWaitingTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvWaitingTitle != null) {
                        return new FragmentProgressBinding((ConstraintLayout) rootView, groupLoading,
                                progressList, titleBarBinding, tvWaitingTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
