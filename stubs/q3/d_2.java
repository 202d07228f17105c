// Stand-in for com.bumptech.glide.request.transition.TransitionFactory (of drawables): i = build, its DataSource unboxed by R8 to ordinal + 1 (5 = MEMORY_CACHE), the unused isFirstResource dropped.
package q3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public interface d_2 extends TransitionFactory<Drawable> {
    c_2 i(int dataSource);

    @Override
    default Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return i(dataSource.ordinal() + 1);
    }
}
