// Stand-in for androidx.appcompat.app.AlertDialog: extends it; f = its controller (h.e_2), f(...) =
// resolveDialogTheme.
package h;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public class f_2 extends AlertDialog {
    public final e_2 f = new e_2(this);

    public f_2(Context context, int themeResId) {
        super(context, f(context, themeResId));
    }

    public static int f(Context context, int resId) {
        if (((resId >>> 24) & 0xff) >= 1) {
            return resId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (f.u != null) setCustomTitle(f.u);
        if (f.d != null) setTitle(f.d);
        if (f.q != null) setIcon(f.q);
        if (f.e != null) setMessage(f.e);
        super.onCreate(savedInstanceState);
    }
}
