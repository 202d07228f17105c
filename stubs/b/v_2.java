// Stand-in for androidx.activity.OnBackPressedDispatcher (final, so wrapped): a = addCallback(owner, callback), c = onBackPressed.
package b;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public final class v_2 {
    public final OnBackPressedDispatcher real;

    public v_2(OnBackPressedDispatcher real) {
        this.real = real;
    }

    public void a(LifecycleOwner owner, OnBackPressedCallback callback) {
        real.addCallback(owner, callback);
    }

    public void c() {
        real.onBackPressed();
    }
}
