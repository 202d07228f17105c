package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.gallatro.zclone.MainActivity;

/**
 * Posted by the main activity's inset listener: kind 0 gives the status-bar backdrop the height of the top system
 * inset, any other kind gives the navigation-bar backdrop the height of the bottom inset.
 */
public final class HeightUpdater implements Runnable {
    public final MainActivity activity;
    public final h0.c_2 insets;
    public final int kind;

    public HeightUpdater(MainActivity activity, h0.c_2 insets, int kind) {
        this.activity = activity;
        this.insets = insets;
        this.kind = kind;
    }

    @Override
    public void run() {
        View view = (View) (kind == 0 ? activity.binding.topInsetView : activity.binding.bottomInsetView);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = kind == 0 ? insets.b : insets.d;
        view.setLayoutParams(params);
    }
}
