/*
 * Loading indicator that draws three dots side by side, each driven by its own endlessly repeating
 * animator that goes from 1 to 1.6 and back to 1 over one second. The animators are staggered by
 * 200 ms and each gets a DotAnimationListener bound to this view and its dot index. onDraw sizes
 * and fades each dot from the per-dot scales and alphas arrays. Animators start when the view is
 * attached and are cancelled when it is detached.
 */
package com.gallatro.zclone.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.loading.DotAnimationListener;

import app.ui.AttrIds;

public class DotLoadingView extends View {
    public static final int DEFAULT_STYLE_ATTR;
    private static final int DEFAULT_DOT_COLOR = Color.BLUE;
    private static final float SCALE_FACTOR = 1.6f;
    /**
     * Per-dot multiplier on the 12 px base radius, starting at 1.
     */
    public final float[] scales = new float[3];
    /**
     * Per-dot paint alpha in the range 0 to 255, starting fully opaque.
     */
    public final int[] alphas = new int[3];
    public final ArrayList animators = new ArrayList();
    public final Paint dotPaint;
    public int dotColor;

    static {
        DEFAULT_STYLE_ATTR = 0;
    }

    public DotLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.dotColor = DEFAULT_DOT_COLOR;
        if (attributeSet != null) {
            // The styleable's index 0 is read as the dot color, falling back to blue when it is
            // absent.
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, AttrIds.themeAttrs);
            this.dotColor = attributes.getColor(0, DEFAULT_DOT_COLOR);
            attributes.recycle();
        }
        this.dotPaint = new Paint(1);
        // One pulsing animator per dot, each started 200 ms after the previous one
        for (int i = 0; i < 3; i++) {
            this.scales[i] = 1.0f;
            this.alphas[i] = 255;
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, SCALE_FACTOR, 1.0f);
            animator.setDuration(1000L);
            // -1 is ValueAnimator.INFINITE, so these run until onDetachedFromWindow cancels them.
            animator.setRepeatCount(-1);
            // Delays of 0, 200 and 400 ms apply only to the first start, and the offset between
            // the dots carries over to every repeat.
            animator.setStartDelay(i * 200L);
            animator.addUpdateListener(new DotAnimationListener(this, i));
            this.animators.add(animator);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting here, and not in the constructor, means the animators only run while the view
        // is attached.
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((ValueAnimator) it.next()).start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((ValueAnimator) it.next()).cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        for (int i = 0; i < 3; i++) {
            float radius = this.scales[i] * 12.0f;
            int alpha = this.alphas[i];
            this.dotPaint.setAlpha(alpha);
            this.dotPaint.setColor(this.dotColor);
            // Dots sit at centerX - 60, centerX and centerX + 60; in the default 168 px width, the
            // left dot at its largest radius (19.2 px) reaches x = 4.8.
            canvas.drawCircle((i - 1) * 60.0f + centerX, centerY, radius, this.dotPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = 168;
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST: EXACTLY uses the
        // given size, AT_MOST caps 168 (for example, a 100 px limit gives 100), and UNSPECIFIED
        // uses 168.
        if (mode != 1073741824) {
            width = mode == Integer.MIN_VALUE ? Math.min(168, size) : 168;
        } else {
            width = size;
        }
        // The default height of 48 px holds the largest dot diameter of 38.4 px.
        int height = 48;
        if (mode2 != 1073741824) {
            if (mode2 == Integer.MIN_VALUE) {
                height = Math.min(48, size2);
            }
        } else {
            height = size2;
        }
        setMeasuredDimension(width, height);
    }
}
