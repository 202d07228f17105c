// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand: extends it; b = perform (the
// unused arguments dropped).
package q0;

import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface p_2 extends AccessibilityViewCommand {
    boolean b(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return b(view);
    }
}
