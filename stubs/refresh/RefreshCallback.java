// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter.FragmentMaxLifecycleEnforcer (package-private there,
// so not forwarded): refresh = updateFragmentMaxLifecycle, which its data-set observer calls on every change.
package refresh;

public interface RefreshCallback {
    void refresh(boolean dataSetChanged);
}
