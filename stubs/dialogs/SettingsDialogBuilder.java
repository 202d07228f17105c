// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under the readable names some callers
// use: it is h4.b_2 (params = its AlertParams b; setPositiveAction = j, setNegativeAction = h, show applies params).
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class SettingsDialogBuilder extends h4.b_2 {
    public final h.b_2 params;

    public SettingsDialogBuilder(Context context) {
        super(context);
        params = b;
    }

    /** setPositiveButton(settings, listener). */
    public SettingsDialogBuilder setPositiveAction(DialogInterface.OnClickListener listener) {
        j(listener);
        return this;
    }

    /** setNegativeButton(cancel, null). */
    public SettingsDialogBuilder setNegativeAction() {
        h();
        return this;
    }

    /** setNegativeButton(text, null). */
    public SettingsDialogBuilder setNegativeButton(CharSequence text) {
        i(text);
        return this;
    }

    /** show(), after the params are put on the builder. */
    @Override
    public AlertDialog show() {
        params.applyTo(this);
        return super.show();
    }
}
