/*
 * Supplies accessibility data for several unrelated widgets through one delegate. The kind code
 * given at construction decides how target is cast and what each override adds to events, node
 * info and actions. Kind 0 ties the dismiss action of a ContentEntry to its cancelable flag, in
 * both node info and performAction. Kind 1 reports a MaterialButton's position in its toggle
 * group, kind 2 labels the click action of an l_2 target, and kind 3 mirrors a
 * CheckableImageButton's checked state. Any other kind marks a NavigationMenuItemView checkable.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.gallatro.zclone.R;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfoWrapper;
import viewsupport.DelegateBase;

public final class AccessibilityDispatcher extends DelegateBase {
    /**
     * Selects the branch in every override and fixes which type target is cast to, so a mismatched
     * kind and target throws ClassCastException on first use.
     */
    public final int kind;
    public final Object target;

    public AccessibilityDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch(this.kind) {
            case 3: {
                // The checked flag is set after the superclass call, so the button's value is the
                // one left on the event.
                super.onInitializeEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton)this.target).isChecked());
                return;
            }
        }

        super.onInitializeEvent(view, accessibilityEvent);
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        switch(this.kind) {
            case 0: {
                super.onInitializeNodeInfo(view, nodeInfo);
                // The dismiss action is offered only while the dialog can be cancelled;
                // performAction checks the same flag again before cancelling.
                if(((ContentEntry)this.target).cancelable) {
                    // ACTION_DISMISS
                    nodeInfo.addActionId(1048576);
                    nodeInfo.info.setDismissable(true);
                }
                else {
                    nodeInfo.info.setDismissable(false);
                }

                return;
            }
            case 1: {
                super.onInitializeNodeInfo(view, nodeInfo);
                // index stays -1 when view is not a MaterialButton or is not found among the
                // group's children.
                int index = -1;
                int child = 0;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)this.target;
                if(view instanceof MaterialButton) {
                    int visibleIndex = 0;
                    // Counts the visible MaterialButton children that come before view, skipping
                    // any with visibility 8 (GONE), so hidden buttons do not shift positions; with
                    // children A, B (gone), C, button C gets index 1.
                    while(child < materialButtonToggleGroup.getChildCount()) {
                        if(materialButtonToggleGroup.getChildAt(child) == view) {
                            index = visibleIndex;
                            break;
                        }

                        if(materialButtonToggleGroup.getChildAt(child) instanceof MaterialButton && materialButtonToggleGroup.getChildAt(child).getVisibility() != 8) {
                            ++visibleIndex;
                        }

                        ++child;
                    }
                }

                // Reports the button as row 0 and column index in a one-row collection, marked
                // selected when it is checked.
                nodeInfo.info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, index, 1, false, ((MaterialButton)view).isChecked()));
                return;
            }
            case 2: {
                super.onInitializeNodeInfo(view, nodeInfo);
                com.google.android.material.datepicker.l_2 l_2 = (com.google.android.material.datepicker.l_2)this.target;
                // The label depends on whether n0 is visible (0): if visible, it is the
                // year-selection string, otherwise the day-selection string.
                String description = l_2.n0.getVisibility() == 0 ? l_2.r(R.string.mtrl_picker_toggle_to_year_selection) : l_2.r(R.string.mtrl_picker_toggle_to_day_selection);
                // 16 is the click action id, so this gives the existing click a spoken label
                // rather than adding a new action.
                nodeInfo.addAction(new NodeAction(16, description));
                return;
            }
            case 3: {
                super.onInitializeNodeInfo(view, nodeInfo);
                nodeInfo.info.setCheckable(((CheckableImageButton)this.target).isCheckable());
                nodeInfo.info.setChecked(((CheckableImageButton)this.target).isChecked());
                return;
            }
            default: {
                super.onInitializeNodeInfo(view, nodeInfo);
                nodeInfo.info.setCheckable(((NavigationMenuItemView)this.target).getItemData().isCheckable());
            }
        }
    }

    @Override
    public boolean performAction(View view, int action, Bundle arguments) {
        switch(this.kind) {
            case 0: {
                // 1048576 is the dismiss action added in onInitializeNodeInfo; it is handled here
                // only for kind 0 and only when the dialog is cancelable, otherwise the superclass
                // decides.
                if(action == 1048576) {
                    ContentEntry dialog = (ContentEntry)this.target;
                    if(dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }

                return super.performAction(view, action, arguments);
            }
            default: {
                return super.performAction(view, action, arguments);
            }
        }
    }
}
