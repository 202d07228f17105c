// Stand-in for androidx.appcompat.app.AlertController.CheckedItemAdapter: extends ArrayAdapter as it does.
package h;

import android.content.Context;
import android.widget.ArrayAdapter;

public class d_2 extends ArrayAdapter<CharSequence> {
    public d_2(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
