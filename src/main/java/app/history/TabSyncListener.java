/*
 * Keeps a ViewPager2 in step with a selected tab: method a moves the pager to the tab's a value,
 * while b and c ignore their calls.
 */
package app.history;

import androidx.viewpager2.widget.ViewPager2;

import binding.ContactImporter;

import com.gallatro.zclone.ui.home.HomeFragment;

import ka.Intrinsics;

public final class TabSyncListener implements w4.c_2 {

    public final Object owner;
    public final int kind;

    public TabSyncListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(final w4.f_2 tab) {
        switch (this.kind) {
            // Kind 0 holds a HomeFragment and reads its binding on each call, jumping without
            // animation; other kinds hold the pager itself and scroll smoothly.
            case 0:
                Intrinsics.e(tab, "tab");
                ContactImporter binding = ((HomeFragment) this.owner).binding;
                Intrinsics.b(binding);
                ((ViewPager2) binding.viewPager).setCurrentItem(tab.a, false);
                break;
            default:
                ((ViewPager2) this.owner).setCurrentItem(tab.a, true);
                break;
        }
    }

    @Override
    public final void b(final w4.f_2 tab) {
    }

    @Override
    public final void c(final w4.f_2 tab) {
    }
}
