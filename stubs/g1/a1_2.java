// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation: wraps one; a = cancel.
package g1;

import androidx.fragment.app.SpecialEffectsController;

public class a1_2 {
    public final SpecialEffectsController.Operation real;

    public a1_2(SpecialEffectsController.Operation real) {
        this.real = real;
    }

    public final void a() {
        real.cancel();
    }
}
