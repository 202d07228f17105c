// Stand-in for androidx.appcompat.app.AlertController.AlertParams: extends alert.AlertParams.
package h;

import android.content.Context;

public class b_2 extends alert.AlertParams {
    public b_2(Context context) {
        super(context);
    }
}
