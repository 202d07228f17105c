// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (as h4.b_2, under the name the content
// selection uses): extends it; params = its AlertParams (AlertDialog.Builder's P), applied to the real builder on show.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SettingsDialogBuilder extends MaterialAlertDialogBuilder {
    public final h.b_2 params;

    public SettingsDialogBuilder(Context context) {
        super(context);
        params = new h.b_2(getContext());
    }

    /** setPositiveButton(settings, listener), the text id folded in. */
    public SettingsDialogBuilder setPositiveAction(DialogInterface.OnClickListener listener) {
        setPositiveButton(com.gallatro.zclone.R.string.permission_operate_settings, listener);
        return this;
    }

    /** setNegativeButton(cancel, null), the text id folded in. */
    public SettingsDialogBuilder setNegativeAction() {
        setNegativeButton(com.gallatro.zclone.R.string.common_text_cancel, null);
        return this;
    }

    /** show(), after the params set on the builder's params are put on it. */
    @Override
    public AlertDialog show() {
        params.applyTo(this);
        return super.show();
    }
}
