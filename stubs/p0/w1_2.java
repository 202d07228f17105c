// Stand-in for androidx.core.view.WindowInsetsControllerCompat: a = its impl, whose u/t are
// setAppearanceLightStatusBars/setAppearanceLightNavigationBars; forwards to it.
package p0;

import androidx.core.view.WindowInsetsControllerCompat;

public final class w1_2 {
    public final Impl a;

    public w1_2(WindowInsetsControllerCompat controller) {
        a = new Impl(controller);
    }

    public static final class Impl {
        private final WindowInsetsControllerCompat controller;

        Impl(WindowInsetsControllerCompat controller) {
            this.controller = controller;
        }

        public void t(boolean light) {
            controller.setAppearanceLightNavigationBars(light);
        }

        public void u(boolean light) {
            controller.setAppearanceLightStatusBars(light);
        }
    }
}
