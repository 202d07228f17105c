// Stand-in for com.google.android.material.tabs.TabLayoutMediator: the state that the inlined attach()
// and detach() set, and populateTabs = populateTabsFromPagerAdapter (package-private in Material); it is the
// observe.Refresher that the pager adapter's data observer invalidates.
package tabmediator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TabMediator implements observe.Refresher {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy;
    public boolean attached;
    public RecyclerView.Adapter adapter;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    public RecyclerView.AdapterDataObserver adapterObserver;

    /** What the pager adapter's data observer calls on a change. */
    public void invalidate() {
        populateTabs();
    }

    public void populateTabs() {
        tabLayout.removeAllTabs();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tabConfigurationStrategy.onConfigureTab(tab, i);
                tabLayout.addTab(tab, false);
            }
            if (count > 0) {
                int current = Math.min(viewPager.getCurrentItem(), tabLayout.getTabCount() - 1);
                if (current != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(current));
                }
            }
        }
    }
}
