// Stand-in for androidx.core.view.OnApplyWindowInsetsListener: b = onApplyWindowInsets.
package p0;

import android.view.View;

public interface n_2 {
    q1_2 b(View view, q1_2 insets);
}
