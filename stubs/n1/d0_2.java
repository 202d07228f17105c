// Stand-in for androidx.navigation.NavOptionsBuilder: holds a (the anim builder), d (popUpToId) and e (restoreState); toBuilder forwards them to the real builder.
package n1;

import androidx.navigation.NavOptionsBuilder;

public final class d0_2 {
    public final a6.h_2 a = new a6.h_2();
    public int d = -1;
    public boolean e;

    public NavOptionsBuilder toBuilder() {
        NavOptionsBuilder builder = new NavOptionsBuilder();
        builder.anim(anim -> {
            anim.setEnter(a.b);
            anim.setExit(a.c);
            return kotlin.Unit.INSTANCE;
        });
        if (d != -1) {
            builder.popUpTo(d, popUpTo -> {
                popUpTo.setSaveState(true);
                return kotlin.Unit.INSTANCE;
            });
        }
        builder.setRestoreState(e);
        return builder;
    }
}
