// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior.SavedState (a protected class: its CREATOR is looked up by name): wraps one, read by the library's own CREATOR and written by the library's writeToParcel.
package u4;

import android.os.Parcel;
import android.os.Parcelable;

public class d_2 implements Parcelable {
    public final Parcelable state;

    public d_2(Parcel in, ClassLoader loader) {
        state = (Parcelable) ((Parcelable.ClassLoaderCreator<?>) app.dispatch.LibraryCreators.of("com.google.android.material.sidesheet.SideSheetBehavior$SavedState")).createFromParcel(in, loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        state.writeToParcel(out, flags);
    }
}
