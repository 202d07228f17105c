// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder: extends it.
package t1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class l1_2 extends RecyclerView.ViewHolder {
    public l1_2(View itemView) {
        super(itemView);
    }
}
