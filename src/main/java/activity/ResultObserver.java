package activity;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import binding.ContactImporter;

import com.gallatro.zclone.ui.home.HomeFragment;
import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;
import com.gallatro.zclone.ui.web.WebViewFragment;

/**
 * The back-press callbacks of the screens, merged into one class: the kind says whose. Each is created enabled and
 * registered with its screen's view lifecycle owner.
 * <ul>
 * <li>1: HomeFragment. On the history tab, back returns to the home tab; on the home tab the callback steps aside
 * (the fragment enables it again on its next page start) and the press goes on to the activity.</li>
 * <li>6: PermissionFragment (non-host roles): posts the permission result and leaves.</li>
 * <li>9: WebViewFragment: goes back in the page history, then leaves the page.</li>
 * </ul>
 */
public final class ResultObserver extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public ResultObserver(int kind, Object owner) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                HomeFragment fragment = (HomeFragment) owner;
                ContactImporter binding = fragment.binding;
                if (binding != null) {
                    ViewPager2 pager = (ViewPager2) binding.viewPager;
                    if (pager.getCurrentItem() != 0) {
                        pager.setCurrentItem(0, false);
                        return;
                    }
                }
                setEnabled(false);
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 6:
                ((PermissionFragment) owner).finishPermissionRequest();
                return;
            case 9:
                ((WebViewFragment) owner).handleBackPress();
                return;
            default:
                throw new IllegalStateException("no back-press handler of kind " + kind);
        }
    }
}
