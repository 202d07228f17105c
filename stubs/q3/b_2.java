// Stand-in for com.bumptech.glide.request.transition.NoTransition: a is its shared instance (NoTransition.get()), forwarded to.
package q3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.NoTransition;

public final class b_2 implements c_2 {
    public static final b_2 a = new b_2();

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        return NoTransition.<Drawable>get().transition(current, adapter);
    }
}
