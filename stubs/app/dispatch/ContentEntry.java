// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog: extends it; cancelable and the touch-outside
// flags mirror its package-private state, kept through the public setters it overrides.
package app.dispatch;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ContentEntry extends BottomSheetDialog {
    public boolean cancelable = true;
    public boolean closeOnTouchOutside = true;
    public boolean closeOnTouchOutsideResolved;

    public ContentEntry(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        closeOnTouchOutside = cancel;
        closeOnTouchOutsideResolved = true;
    }
}
