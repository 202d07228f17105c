// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback: extends it; onLayout stands for its package-private onLayout, onSlide does nothing unless overridden.
package app.dispatch;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class ChannelListener extends BottomSheetBehavior.BottomSheetCallback {
    public void onLayout(View view) {
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
