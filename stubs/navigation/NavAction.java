// Stand-in for androidx.navigation.NavDirections as the generated actions write it: getArguments() is toBundle().
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public interface NavAction extends NavDirections {
    Bundle toBundle();

    @Override
    default Bundle getArguments() {
        return toBundle();
    }
}
