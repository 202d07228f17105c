// Stand-in for androidx.navigation.fragment.NavHostFragment as R8 left it: the real one, which (through the Fragment g1.w_2) is also the g1_2 ViewModelStoreOwner and k_2 HasDefaultViewModelProviderFactory that nested screens cast their parent to.
package nav;

import androidx.navigation.fragment.NavHostFragment;

public class NavHostOwner extends NavHostFragment implements androidx.lifecycle.g1_2, androidx.lifecycle.k_2 {
}
