// Stand-in for androidx.fragment.app.Fragment.SavedState: wraps one, read by the library's own CREATOR and written by the library's writeToParcel.
package g1;

import android.os.Parcel;
import android.os.Parcelable;

public class v_2 implements Parcelable {
    public final Parcelable state;

    public v_2(Parcel in, ClassLoader loader) {
        state = (Parcelable) ((Parcelable.ClassLoaderCreator<?>) androidx.fragment.app.Fragment.SavedState.CREATOR).createFromParcel(in, loader);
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
