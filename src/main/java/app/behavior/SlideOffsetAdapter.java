/*
 * Turns a direction code into the size a child occupies toward one side, an edge code and an
 * animation that translates the child by a given offset. Direction 0 is vertical, 1 is horizontal
 * toward the left margin, and any other value is horizontal toward the right margin.
 */
package app.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import app.compat.EmojiSets;

public final class SlideOffsetAdapter extends EmojiSets {
    public final int direction;

    public SlideOffsetAdapter(int direction) {
        this.direction = direction;
    }

    @Override
    public final int getSize(View child, ViewGroup.MarginLayoutParams params) {
        int direction = this.direction;
        if (direction == 0) {
            return child.getMeasuredHeight() + params.bottomMargin;
        }
        if (direction != 1) {
            return child.getMeasuredWidth() + params.rightMargin;
        }
        // Direction 1: a width of 100 with a left margin of 8 gives 108.
        return child.getMeasuredWidth() + params.leftMargin;
    }

    @Override
    public final int getEdge() {
        int direction = this.direction;
        if (direction == 0) {
            return 1;
        }
        if (direction != 1) {
            return 0;
        }
        return 2;
    }

    @Override
    public final ViewPropertyAnimator translate(View child, int offset) {
        int direction = this.direction;
        if (direction == 0) {
            return child.animate().translationY(offset);
        }
        if (direction == 1) {
            // Negated so that a positive offset moves the child left.
            return child.animate().translationX(-offset);
        }
        return child.animate().translationX(offset);
    }
}
