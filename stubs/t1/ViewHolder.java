// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder: extends it (through t1.l1_2).
package t1;

import android.view.View;

public abstract class ViewHolder extends l1_2 {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
