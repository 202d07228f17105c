// Stand-in for com.google.android.material.tabs.TabLayout.OnTabSelectedListener: extends it; a/b/c are
// onTabSelected/onTabUnselected/onTabReselected, called with the tab wrapped as w4.f_2.
package w4;

import com.google.android.material.tabs.TabLayout;

public interface c_2 extends TabLayout.OnTabSelectedListener {
    void a(f_2 tab);

    void b(f_2 tab);

    void c(f_2 tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        a(new f_2(tab));
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
        b(new f_2(tab));
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
        c(new f_2(tab));
    }
}
