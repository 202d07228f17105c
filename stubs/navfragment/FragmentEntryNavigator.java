// Stand-in for androidx.navigation.fragment.FragmentNavigator: extends it.
package navfragment;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.FragmentNavigator;

public class FragmentEntryNavigator extends FragmentNavigator {
    public FragmentEntryNavigator(Context context, FragmentManager fragmentManager, int containerId) {
        super(context, fragmentManager, containerId);
    }
}
