package com.google.android.material.datepicker;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import app.connect.Connect5GNotSupportDialog;
import app.connect.DismissReason;

import com.gallatro.zclone.ui.settings.PermissionManageFragment;
import com.gallatro.zclone.ui.web.WebViewFragment;
import com.gallatro.zclone.update.UpdateViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One click listener for several screens (R8 merged them), kind choosing the action: 1 the permission
 * manager's back button goes up, 2 the settings' "check for update" button starts a manual check in the
 * shared UpdateViewModel, 3 the 5 GHz dialog's confirm button closes it as confirmed, 7 the web page's back
 * button steps back through the page history first.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                NavHostFragment.findNavController((PermissionManageFragment) target).navigateUp();
                return;
            case 2: {
                UpdateViewModel viewModel = (UpdateViewModel) target;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.checkUpdate(true, (Continuation) continuation));
                return;
            }
            case 3: {
                Connect5GNotSupportDialog dialog = (Connect5GNotSupportDialog) target;
                dialog.state = DismissReason.CONFIRM;
                dialog.dismiss();
                return;
            }
            default:
                ((WebViewFragment) target).handleBackPress();
        }
    }
}
