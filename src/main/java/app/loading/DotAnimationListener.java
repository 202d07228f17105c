/*
 * Animation frame callback for one dot: it stores the animator's current float value as that dot's
 * scale in the shared view's arrays, derives the dot's alpha from it, and invalidates the view so
 * it redraws.
 */
package app.loading;

import android.animation.ValueAnimator;

import com.gallatro.zclone.views.DotLoadingView;

public final class DotAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final DotLoadingView view;
   public final int index;

   public DotAnimationListener(DotLoadingView view, int index) {
      this.view = view;
      this.index = index;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int zero = DotLoadingView.DEFAULT_STYLE_ATTR;
      DotLoadingView view = this.view;
      float scale = (Float)animator.getAnimatedValue();
      view.scales[this.index] = scale;
      // Alpha goes from 255 at scale 1.0 down to 80 at scale 1.6
      view.alphas[this.index] = (int)((1.6F - scale) / 0.6F * 175.0F + 80.0F);
      view.invalidate();
   }
}
