/*
 * Saved view state that adds one checked flag to the superclass state. The flag is written as the
 * int 1 or 0 after the super state and read back in the same order.
 */
package app.toggle;

import app.dispatch.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import t0.b_2;

public final class ToggleSavedState extends b_2 {
    public static final Parcelable.Creator<ToggleSavedState> CREATOR = new ParcelCreator(1);
    public boolean checked;

    public ToggleSavedState(Parcelable superState) {
        super(superState);
    }

    public ToggleSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        if (loader == null) {
            getClass().getClassLoader();
        }
        // Any value other than 1 reads as unchecked.
        this.checked = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.checked ? 1 : 0);
    }
}
