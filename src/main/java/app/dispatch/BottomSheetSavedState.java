/*
 * Saves a bottom sheet's settings so they survive a parcel round trip. The behavior-based
 * constructor reads five values from a BottomSheetBehavior on top of an empty super state.
 * writeToParcel appends those five values after the superclass data, and the parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends t0.b_2 {
    /**
     * A ParcelCreator of kind 0, the case that calls the parcel constructor below.
     */
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new ParcelCreator(0);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final int state;

    /**
     * Reads the five ints in exactly the order writeToParcel writes them, after super has consumed
     * the superclass part. Each boolean comes back true only for the int 1, so any other stored
     * value reads as false.
     */
    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        this.hideable = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Superclass data goes first so that the parcel constructor's super call consumes it
        // before the five ints.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        super(AbsSavedState.EMPTY_STATE);
        // R8's N, e, b, I are the behavior's state, peekHeight, fitToContents, hideable (N == 2 is the settling
        // check in RunnableDispatcher): the fields keep the library's parcel order under the first commit's names.
        this.peekHeight = bottomSheetBehavior.getState();
        this.state = bottomSheetBehavior.getPeekHeight();
        this.hideable = bottomSheetBehavior.isFitToContents();
        this.fitToContents = bottomSheetBehavior.isHideable();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
    }
}
