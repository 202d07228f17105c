package binding;

import android.view.View;

/**
 * View bindings of two views under a root, merged into one class; kind tells which:
 * 25 dialog_app_install (firstChild the app list, secondChild the title),
 * 27 fragment_home (tabLayout the bottom tabs, viewPager the pages).
 */
public final class ContactImporter {
    public final int kind;
    public final View root;
    public final Object firstChild;
    public final Object secondChild;
    public final Object tabLayout;
    public final Object viewPager;

    public ContactImporter(View root, Object firstChild, Object secondChild, int kind) {
        this.kind = kind;
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.tabLayout = firstChild;
        this.viewPager = secondChild;
    }
}
