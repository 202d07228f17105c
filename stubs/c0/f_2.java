// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout.SavedState (a protected class: its CREATOR is looked up by name): wraps one, read by the library's own CREATOR and written by the library's writeToParcel.
package c0;

import android.os.Parcel;
import android.os.Parcelable;

public class f_2 implements Parcelable {
    public final Parcelable state;

    public f_2(Parcel in, ClassLoader loader) {
        state = (Parcelable) ((Parcelable.ClassLoaderCreator<?>) app.dispatch.LibraryCreators.of("androidx.coordinatorlayout.widget.CoordinatorLayout$SavedState")).createFromParcel(in, loader);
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
