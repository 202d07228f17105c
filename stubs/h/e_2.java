// Stand-in for androidx.appcompat.app.AlertController: holds the values that h.f_2 puts on the real
// androidx.appcompat.app.AlertDialog when it is created; b = setButton.
package h;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class e_2 {
    public final f_2 dialog;
    public CharSequence d;
    public CharSequence e;
    public ListView f;
    public Drawable q;
    public ImageView r;
    public TextView s;
    public TextView t;
    public View u;
    public ListAdapter v;
    public int w = -1;
    public int y;
    public int z = android.R.layout.select_dialog_singlechoice;
    public int A = android.R.layout.select_dialog_item;

    public e_2(f_2 dialog) {
        this.dialog = dialog;
    }

    public final void b(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(whichButton, text, listener);
    }
}
