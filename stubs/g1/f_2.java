// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo (internal to androidx.fragment): e = completeSpecialEffect, which runs the effect's completion handed over by the controller.
package g1;

public final class f_2 {
    public final Runnable completion;

    public f_2(Runnable completion) {
        this.completion = completion;
    }

    /** completeSpecialEffect */
    public void e() {
        completion.run();
    }
}
