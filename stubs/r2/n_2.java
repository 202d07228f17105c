// Stand-in for androidx.viewpager2.widget.ViewPager2.SavedState (not public): the same three values after the super state (a = recycler view id, b = current item, c = adapter state), through View.BaseSavedState.
package r2;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class n_2 extends View.BaseSavedState {
    public int a;
    public int b;
    public Parcelable c;

    public n_2(Parcel in) {
        super(in);
    }

    public n_2(Parcel in, ClassLoader loader) {
        super(in, loader);
        a = in.readInt();
        b = in.readInt();
        c = in.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(a);
        out.writeInt(b);
        out.writeParcelable(c, flags);
    }
}
