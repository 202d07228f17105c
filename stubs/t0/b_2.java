// Stand-in for androidx.customview.view.AbsSavedState: extends it; b = EMPTY_STATE.
package t0;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public abstract class b_2 extends AbsSavedState {
    /** EMPTY_STATE */
    public static final AbsSavedState b = AbsSavedState.EMPTY_STATE;

    protected b_2(Parcelable superState) {
        super(superState);
    }

    protected b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
