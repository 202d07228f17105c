// Stand-in for com.google.android.material.tabs.TabLayoutMediator as its pager adapter's data observer sees it:
// invalidate = populateTabsFromPagerAdapter (tabmediator.TabMediator implements it).
package observe;

public interface Refresher {
    void invalidate();
}
