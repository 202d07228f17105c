package b;

import androidx.activity.OnBackPressedCallback;

import app.connect.Connect5GNotSupportDialog;
import app.connect.DismissReason;

/**
 * Back-press callbacks (R8 merged them into one OnBackPressedCallback, kind choosing the owner): 4 the 5 GHz notice,
 * which a back press closes the way a touch outside does (reason OUTSIDE).
 */
public final class w_2 extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public w_2(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 4) {
            Connect5GNotSupportDialog dialog = (Connect5GNotSupportDialog) target;
            dialog.state = DismissReason.OUTSIDE;
            dialog.dismiss();
        }
    }
}
