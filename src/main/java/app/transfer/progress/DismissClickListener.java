/*
 * Dialog click handler that dismisses the dialog whatever button was pressed.
 */
package app.transfer.progress;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
