/*
 * A click handler shared by the buttons of a password dialog, with mode choosing the action. Mode
 * 0 reads the input field and does nothing on empty text. Text shorter than 8 characters or
 * holding a character outside 0–127 produces a toast and leaves the dialog open. Otherwise it
 * marks the dialog CONFIRM, hands the text to the dialog's optional handler and dismisses. Any
 * other mode marks the dialog CANCEL and dismisses it.
 */
package app.connect;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.gallatro.zclone.R;

import java.util.regex.Pattern;

public final class PasswordClickListener implements View.OnClickListener {

    public final int mode; // 0 confirms the password, any other value cancels
    public final PasswordDialog dialog;

    public PasswordClickListener(PasswordDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                PasswordDialog targetDialog = this.dialog;
                download.DownloadHelper binding = targetDialog.binding;
                ka.j_2.b(binding);
                TextInputEditText editText = (TextInputEditText) binding.inputField;
                // This is the input password field.
                Editable fieldText = editText.getText();
                // A null Editable yields null here, which the next check turns into an empty
                // string; otherwise the text is passed through ra.h_2.O.
                String trimmedPassword = fieldText != null ? ra.h_2.O(fieldText.toString()).toString() : null;
                if (trimmedPassword == null) {
                    trimmedPassword = "";
                }
                // Empty input returns silently: no toast, no result change, and the dialog stays
                // open.
                if (trimmedPassword.length() == 0) {
                    return;
                }
                // Length counts UTF-16 chars, so a 7-char entry shows the length toast and the
                // dialog stays open, while 8 chars passes this check.
                if (trimmedPassword.length() < 8) {
                    toast.Toast2.show(R.string.connect_password_error_length);
                    return;
                }
                // The whole string must match characters U+0000 to U+007F, so an 8-char entry
                // containing one accented letter fails and shows the invalid-character toast.
                if (!Pattern.compile("^[\\x00-\\x7F]*$")
                        .matcher(trimmedPassword).matches()) {
                    toast.Toast2.show(R.string.connect_password_error_invalid_char);
                    return;
                }
                // result is set before the callback runs and before the dialog is dismissed.
                targetDialog.result = PasswordCloseReason.CONFIRM;
                kotlin.jvm.functions.Function1 callback = targetDialog.handler;
                // The handler is optional; without one the password is dropped but the dialog
                // still closes as CONFIRM.
                if (callback != null) {
                    callback.invoke(trimmedPassword);
                }
                targetDialog.dismiss();
                break;
            }
            default: {
                PasswordCloseReason newValue = PasswordCloseReason.CANCEL;
                PasswordDialog targetDialog = this.dialog;
                // The CANCEL result is stored before dismiss() is called, just as CONFIRM is in
                // mode 0.
                targetDialog.result = newValue;
                targetDialog.dismiss();
                break;
            }
        }
    }
}
