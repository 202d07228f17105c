// Stand-in for androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener: the same interface.
package n;

import androidx.appcompat.widget.ActionMenuView;

public interface n_2 extends ActionMenuView.OnMenuItemClickListener {
}
