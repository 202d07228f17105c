// Stand-in for androidx.core.widget.ListViewAutoScrollHelper (its AutoScrollHelper state is private): the state its scroll-animation runnable reads and sets.
package autoscroll;

import widget.DropDownList;

public class ListAutoScroller {
    /** The scrolled view (AutoScrollHelper.mTarget) and the same view as a list (ListViewAutoScrollHelper.mTarget). */
    public final DropDownList view;
    public final DropDownList list;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(DropDownList view) {
        this.view = view;
        this.list = view;
    }

    /** AutoScrollHelper.shouldAnimate: a vertical direction is set and the list can still scroll that way. */
    public boolean canScroll() {
        int direction = (int) Math.signum(ramp.velocity);
        return direction != 0 && list.canScrollList(direction);
    }
}
