/*
 * Rebuilds saved-state objects from parcels for several classes, choosing the class by the kind
 * index given at construction. This lets one creator class serve many CREATOR fields, each of
 * which passes its own kind. All three methods switch on kind with the same mapping, so a new kind
 * has to be added to each of them, and any kind other than 0 to 9 falls through to b0_2. The two
 * createFromParcel overloads differ only in passing the caller's class loader or null.
 */
package app.dispatch;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.toggle.ToggleSavedState;

import g1.v_2;

import n.b3_2;

import t1.f1_2;

import x4.b0_2;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {

    /**
     * Fixed for each instance; kind 0 is the mapping that BottomSheetSavedState's CREATOR uses.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return new BottomSheetSavedState(parcel, classLoader);
            case 1:
                return new ToggleSavedState(parcel, classLoader);
            case 2:
                return new c0.f_2(parcel, classLoader);
            case 3:
                return new v_2(parcel, classLoader);
            case 4:
                return new l4.a_2(parcel, classLoader);
            case 5:
                return new b3_2(parcel, classLoader);
            case 6:
                {
                    r2.n_2 savedState;
                    // From API 24, r2.n_2 reads itself using the loader. Below that, the
                    // one-argument constructor is used, and two ints and then a parcelable are
                    // read here in that order, the parcelable with a null loader.
                    if (Build.VERSION.SDK_INT >= 24) {
                        savedState = new r2.n_2(parcel, classLoader);
                    } else {
                        savedState = new r2.n_2(parcel);
                        savedState.a = parcel.readInt();
                        savedState.b = parcel.readInt();
                        savedState.c = parcel.readParcelable(null);
                    }
                    return savedState;
                }
            case 7:
                // Kind 7 makes no new object: it returns the shared t0.b_2.b. It first checks that
                // the parcel's superState is null and throws IllegalStateException otherwise.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return t0.b_2.b;
            case 8:
                return new f1_2(parcel, classLoader);
            case 9:
                return new u4.d_2(parcel, classLoader);
            default:
                return new b0_2(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new BottomSheetSavedState[i];
            case 1:
                return new ToggleSavedState[i];
            case 2:
                return new c0.f_2[i];
            case 3:
                return new v_2[i];
            case 4:
                return new l4.a_2[i];
            case 5:
                return new b3_2[i];
            case 6:
                return new r2.n_2[i];
            case 7:
                return new t0.b_2[i];
            case 8:
                return new f1_2[i];
            case 9:
                return new u4.d_2[i];
            default:
                return new b0_2[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new BottomSheetSavedState(parcel, (ClassLoader) null);
            case 1:
                return new ToggleSavedState(parcel, (ClassLoader) null);
            case 2:
                return new c0.f_2(parcel, (ClassLoader) null);
            case 3:
                return new v_2(parcel, (ClassLoader) null);
            case 4:
                return new l4.a_2(parcel, (ClassLoader) null);
            case 5:
                return new b3_2(parcel, (ClassLoader) null);
            case 6:
                {
                    r2.n_2 savedState;
                    if (Build.VERSION.SDK_INT >= 24) {
                        savedState = new r2.n_2(parcel, (ClassLoader) null);
                    } else {
                        savedState = new r2.n_2(parcel);
                        savedState.a = parcel.readInt();
                        savedState.b = parcel.readInt();
                        savedState.c = parcel.readParcelable(null);
                    }
                    return savedState;
                }
            case 7:
                if (parcel.readParcelable((ClassLoader) null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return t0.b_2.b;
            case 8:
                return new f1_2(parcel, (ClassLoader) null);
            case 9:
                return new u4.d_2(parcel, (ClassLoader) null);
            default:
                return new b0_2(parcel, (ClassLoader) null);
        }
    }
}
