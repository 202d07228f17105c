// Stand-in for com.google.android.material.tabs.TabLayout.Tab: wraps it; a = its position (getPosition()).
package w4;

import com.google.android.material.tabs.TabLayout;

public final class f_2 {
    public final TabLayout.Tab tab;
    public final int a;

    public f_2(TabLayout.Tab tab) {
        this.tab = tab;
        this.a = tab.getPosition();
    }
}
