// Stand-in for androidx.recyclerview.widget.RecyclerView.SavedState: wraps one, read by the library's own CREATOR and written by the library's writeToParcel.
package t1;

import android.os.Parcel;
import android.os.Parcelable;

public class f1_2 implements Parcelable {
    public final Parcelable state;

    public f1_2(Parcel in, ClassLoader loader) {
        state = (Parcelable) ((Parcelable.ClassLoaderCreator<?>) androidx.recyclerview.widget.RecyclerView.SavedState.CREATOR).createFromParcel(in, loader);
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
