package app.compat;

import android.os.Build;
import android.text.EmojiConsistency;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import java.util.Collections;
import java.util.Set;

/**
 * Two merged helpers. The instance side says how a view slides off one screen edge when it
 * hides on scroll (SlideOffsetAdapter fills it in per direction). The static side gives the emoji
 * code point sequences that the system asks to be drawn consistently.
 */
public abstract class EmojiSets {
    /** Distance the child must move to leave the screen, margin included. */
    public abstract int getSize(View child, ViewGroup.MarginLayoutParams params);

    /** The edge the child slides toward. */
    public abstract int getEdge();

    /** Starts moving child by offset toward its edge. */
    public abstract ViewPropertyAnimator translate(View child, int offset);

    /**
     * The system's emoji consistency set on Android 14 and later; an empty set before, where the
     * platform offers none.
     */
    public static Set<int[]> getSets() {
        if (Build.VERSION.SDK_INT >= 34) {
            return EmojiConsistency.getEmojiConsistencySet();
        }
        return Collections.emptySet();
    }
}
