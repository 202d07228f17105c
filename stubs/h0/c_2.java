// Stand-in for androidx.core.graphics.Insets: a, b, c, d = left, top, right, bottom; wraps it.
package h0;

import androidx.core.graphics.Insets;

public final class c_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(Insets insets) {
        a = insets.left;
        b = insets.top;
        c = insets.right;
        d = insets.bottom;
    }
}
