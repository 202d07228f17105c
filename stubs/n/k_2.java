// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (its BaseMenuPresenter part): c is its menu, e its callback.
package n;

public class k_2 {
    public m.l_2 c;
    public m.w_2 e;
}
