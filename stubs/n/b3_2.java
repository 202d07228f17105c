// Stand-in for androidx.appcompat.widget.Toolbar.SavedState: extends it.
package n;

import android.os.Parcel;

public class b3_2 extends androidx.appcompat.widget.Toolbar.SavedState {
    public b3_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
