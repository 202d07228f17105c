/*
 * Applies each download state from a flow to the update dialog's UI. Progress states update the
 * button label, the progress bar and the percent text. Complete clears the progress flag, marks
 * the dialog ready to install, refreshes the buttons and starts the install. Error shows a toast,
 * relabels the button for a retry and reveals the skip button unless the update is forced. Any
 * other state type throws.
 */
package com.gallatro.zclone.update;

import a5.s_2;

import android.widget.ProgressBar;
import android.widget.Toast;

import binding.UpdateBinding;

import com.google.android.material.button.MaterialButton;

import app.download2.ResultCallback;
import app.download2.ResultCallback.Complete;
import app.download2.ResultCallback.Error;
import app.download2.ResultCallback.Progress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadStateCollector implements FlowCollector {
    public final UpdateDialog dialog;

    public DownloadStateCollector(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes every emitted value is a ResultCallback; any other type fails here with
        // a ClassCastException.
        ResultCallback downloadState = (ResultCallback) obj;
        boolean isProgress = downloadState instanceof Progress;
        UpdateDialog updateDialog = this.dialog;
        if (isProgress) {
            UpdateBinding updateBinding = updateDialog.getBinding();
            // On the progress path each binding access is null-checked, so updates that arrive
            // after the view is gone are silently dropped.
            if (updateBinding != null) {
                ((MaterialButton) updateBinding.downloadButton).setText("正在下载...");
            }
            UpdateBinding updateBinding2 = updateDialog.getBinding();
            if (updateBinding2 != null) {
                ((ProgressBar) updateBinding2.progressBar).setProgress(((Progress) downloadState).getProgress());
            }
            UpdateBinding updateBinding3 = updateDialog.getBinding();
            if (updateBinding3 != null) {
                updateBinding3.percentText.setText(((Progress) downloadState).getProgress() + "%");
            }
        } else if (downloadState instanceof Complete) {
            updateDialog.progressVisible = false;
            // The ready flag is set before updateButtonState so the refreshed buttons reflect the
            // finished download before installation starts.
            updateDialog.setReadyToInstall(true);
            updateDialog.updateButtonState();
            updateDialog.installApk();
        } else if (downloadState instanceof Error) {
            updateDialog.progressVisible = false;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(updateDialog.requireContext(), "下载失败，请检查网络", 0).show();
            updateDialog.updateButtonState();
            UpdateBinding updateBinding4 = updateDialog.getBinding();
            // Unlike the progress path, the error path requires a live binding and throws a
            // NullPointerException if it is gone.
            Intrinsics.checkNotNull(updateBinding4);
            ((MaterialButton) updateBinding4.downloadButton).setText("重试下载");
            UpdateViewModel.UpdateInfo updateInfo = updateDialog.updateInfo;
            if (updateInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
                throw null;
            }
            if (!updateInfo.getForce()) {
                UpdateBinding updateBinding5 = updateDialog.getBinding();
                Intrinsics.checkNotNull(updateBinding5);
                ((MaterialButton) updateBinding5.skipButton).setVisibility(0);
            }
        } else {
            throw new s_2(0);
        }
        return Unit.INSTANCE;
    }
}
