package com.gallatro.zclone.views;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DotLoadingViewTest {
    @Test
    public void dotsPulseWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DotLoadingView view = new DotLoadingView(activity, null);
        activity.setContentView(view);
        ValueAnimator first = (ValueAnimator) view.animators.get(0);
        assertTrue(first.isStarted());
        // Half way through a pulse the first dot is at its largest and faintest.
        first.setCurrentPlayTime(500);
        assertEquals(1.6f, view.scales[0], 0.001f);
        assertEquals(80, view.alphas[0], 1);
        assertEquals(255, view.alphas[1]);
        ((ViewGroup) view.getParent()).removeView(view);
        assertFalse(first.isStarted());
    }

    @Test
    public void measuresDefaultSizeCappedByAtMost() {
        DotLoadingView view = new DotLoadingView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(48, view.getMeasuredHeight());
    }
}
