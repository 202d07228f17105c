// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder: extends it; b = its AlertParams
// (AlertDialog.Builder's P), applied to the real builder on show.
package h4;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    public final h.b_2 b;

    public b_2(Context context) {
        super(context);
        b = new h.b_2(getContext());
    }

    /** show(), after the params set on b are put on the builder. */
    public AlertDialog g() {
        b.applyTo(this);
        return show();
    }

    /** setNegativeButton(cancel, null), the text id folded in. */
    public b_2 h() {
        setNegativeButton(com.gallatro.zclone.R.string.common_text_cancel, null);
        return this;
    }

    /** setNegativeButton(text, null). */
    public b_2 i(CharSequence text) {
        setNegativeButton(text, null);
        return this;
    }

    /** setPositiveButton(settings, listener), the text id folded in. */
    public b_2 j(DialogInterface.OnClickListener listener) {
        setPositiveButton(com.gallatro.zclone.R.string.permission_operate_settings, listener);
        return this;
    }

    /** setPositiveButton(text, listener). */
    public b_2 k(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }
}
