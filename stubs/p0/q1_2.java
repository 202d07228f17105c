// Stand-in for androidx.core.view.WindowInsetsCompat: a = its impl, whose f = getInsets(typeMask); wraps it.
package p0;

import androidx.core.view.WindowInsetsCompat;

import h0.c_2;

public final class q1_2 {
    public final WindowInsetsCompat insets;
    public final Impl a;

    public q1_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new Impl(insets);
    }

    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public c_2 f(int typeMask) {
            return new c_2(insets.getInsets(typeMask));
        }
    }
}
