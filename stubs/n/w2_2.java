// Stand-in for androidx.appcompat.widget.Toolbar's menu listener (ActionMenuView.OnMenuItemClickListener and MenuBuilder.Callback of its menu view): a is its toolbar.
package n;

import androidx.appcompat.widget.Toolbar;

public abstract class w2_2 implements n_2, m.j_2 {
    public final Toolbar a;

    protected w2_2(Toolbar toolbar) {
        this.a = toolbar;
    }
}
