// Stand-in for the list click listener of androidx.appcompat.app.AlertController.AlertParams: passes the
// click to the params' listener and dismisses unless the list is single-choice.
package h;

import android.view.View;
import android.widget.AdapterView;

public class a_2 implements AdapterView.OnItemClickListener {
    public final b_2 params;
    public final e_2 controller;

    public a_2(b_2 params, e_2 controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.n.onClick(controller.dialog, position);
        if (!params.o) {
            controller.dialog.dismiss();
        }
    }
}
