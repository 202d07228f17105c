// Stand-in for com.bumptech.glide.request.transition.Transition (of drawables): the same interface.
package q3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public interface c_2 extends Transition<Drawable> {
}
