// Stand-in for androidx.recyclerview.widget.FastScroller (package-private): its show/hide animator and animation state (0 hidden, 1 showing, 2 shown, 3 hiding).
package scroll;

import android.animation.ValueAnimator;

public class ScrollbarFader {
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animState;
}
