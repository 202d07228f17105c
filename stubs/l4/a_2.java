// Stand-in for com.google.android.material.internal.CheckableImageButton.SavedState (class not public: its CREATOR is looked up by name): wraps one, read by the library's own CREATOR and written by the library's writeToParcel.
package l4;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {
    public final Parcelable state;

    public a_2(Parcel in, ClassLoader loader) {
        state = (Parcelable) ((Parcelable.ClassLoaderCreator<?>) app.dispatch.LibraryCreators.of("com.google.android.material.internal.CheckableImageButton$SavedState")).createFromParcel(in, loader);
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
