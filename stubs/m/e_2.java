// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo (private in the library): b = menu, the shown menu.
package m;

public class e_2 {
    public l_2 b;
}
