// Stand-in for androidx.appcompat.app.AlertDialog.Builder: extends it; b = its AlertParams (the builder's P),
// applied to the real builder on show.
package a4;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog.Builder {
    public final h.b_2 b;

    public g_2(Context context) {
        super(context);
        b = new h.b_2(getContext());
    }

    /** setPositiveButton(text, listener). */
    public g_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** show(), after the params set on b are put on the builder. */
    public AlertDialog g() {
        b.applyTo(this);
        return show();
    }
}
