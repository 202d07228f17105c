// Stand-in for androidx.appcompat.app.AlertController.AlertParams: holds what a dialog builder applies to
// the real androidx.appcompat.app.AlertDialog.Builder (the title and message go under three spellings).
package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

public class AlertParams {
    public Context a;
    public LayoutInflater b;
    public Drawable c;
    public CharSequence d;
    public View e;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
    public DialogInterface.OnKeyListener l;
    public ListAdapter m;
    public DialogInterface.OnClickListener n;
    public boolean o;
    public int p = -1;
    public CharSequence title;
    public CharSequence message;
    public CharSequence mTitle;
    public CharSequence mMessage;

    public AlertParams() {
    }

    public AlertParams(Context context) {
        a = context;
        b = LayoutInflater.from(context);
    }

    public CharSequence getTitle() {
        return d != null ? d : title != null ? title : mTitle;
    }

    public CharSequence getMessage() {
        return f != null ? f : message != null ? message : mMessage;
    }

    /** Puts these values on a real builder, as AlertParams.apply does. */
    public AlertDialog.Builder applyTo(AlertDialog.Builder builder) {
        if (e != null) builder.setCustomTitle(e);
        if (getTitle() != null) builder.setTitle(getTitle());
        if (c != null) builder.setIcon(c);
        if (getMessage() != null) builder.setMessage(getMessage());
        if (g != null) builder.setPositiveButton(g, h);
        if (i != null) builder.setNegativeButton(i, j);
        if (m != null) builder.setAdapter(m, n);
        if (l != null) builder.setOnKeyListener(l);
        return builder.setCancelable(k);
    }
}
