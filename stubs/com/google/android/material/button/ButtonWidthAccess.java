// Stand-in for Material 1.13's private MaterialButton.getDisplayedWidthIncrease/setDisplayedWidthIncrease (R8 accessors b/c), done through 1.12's public View API.
package com.google.android.material.button;

import android.view.ViewGroup;
import java.util.WeakHashMap;

public final class ButtonWidthAccess {
    /** Per button: {increase, original padding start, original padding end, original layout width}. */
    private static final WeakHashMap<MaterialButton, float[]> STATE = new WeakHashMap<>();

    private ButtonWidthAccess() {
    }

    public static float getDisplayedWidthIncrease(MaterialButton button) {
        float[] state = STATE.get(button);
        return state == null ? 0.0f : state[0];
    }

    public static void setDisplayedWidthIncrease(MaterialButton button, float increase) {
        float[] state = STATE.get(button);
        if (state == null) {
            ViewGroup.LayoutParams params = button.getLayoutParams();
            state = new float[] {0.0f, button.getPaddingStart(), button.getPaddingEnd(), params != null ? params.width : 0};
            STATE.put(button, state);
        }
        if (state[0] == increase) {
            return;
        }
        state[0] = increase;
        // As 1.13 does: the extra width goes half to each side's padding, and a fixed width grows by it.
        int widthChange = (int) increase;
        int startChange = widthChange / 2;
        button.setPaddingRelative((int) state[1] + startChange, button.getPaddingTop(),
                (int) state[2] + widthChange - startChange, button.getPaddingBottom());
        ViewGroup.LayoutParams params = button.getLayoutParams();
        if (params != null && state[3] > 0) {
            params.width = (int) state[3] + widthChange;
            button.setLayoutParams(params);
        }
        button.invalidate();
    }
}
