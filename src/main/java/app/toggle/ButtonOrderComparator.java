/*
 * Orders the buttons of one MaterialButtonToggleGroup by checked state, then pressed state, then
 * child index. The group is read only for the last tie-break.
 */
package app.toggle;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Sorts unchecked buttons before checked ones, then unpressed before pressed, then by position in the
 * group.
 */
public final class ButtonOrderComparator implements Comparator {
    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup group) {
        this.group = group;
    }

    @Override
    public final int compare(Object left, Object right) {
        MaterialButton leftButton = (MaterialButton) left;
        MaterialButton rightButton = (MaterialButton) right;
        // Boolean.compareTo ranks false below true, so an unchecked left button against a checked
        // right one gives a negative result.
        int checkedOrder = Boolean.valueOf(leftButton.isChecked()).compareTo(Boolean.valueOf(rightButton.isChecked()));
        if (checkedOrder != 0) {
            return checkedOrder;
        }
        int pressedOrder = Boolean.valueOf(leftButton.isPressed()).compareTo(Boolean.valueOf(rightButton.isPressed()));
        if (pressedOrder != 0) {
            return pressedOrder;
        }
        ViewGroup materialButtonToggleGroup = this.group;
        // indexOfChild gives -1 for a view outside the group, so such a button sorts ahead of
        // every child.
        return Integer.compare(materialButtonToggleGroup.indexOfChild(leftButton), materialButtonToggleGroup.indexOfChild(rightButton));
    }
}
