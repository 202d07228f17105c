package app.history;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** The home screen's pager: page 0 the home tab, page 1 the transfer history. */
public final class ConnectionTask extends FragmentStateAdapter {
    public ConnectionTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new HomeFragment2() : new HistoryFragment();
    }
}
