// Stand-in for androidx.core.os.BundleCompat.getParcelableArrayList (R8 put it under this class): forwards to it.
package compat;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class HorizontalDividerItemDecoration {
    private HorizontalDividerItemDecoration() {
    }

    public static ArrayList readAppList(Bundle bundle) {
        return androidx.core.os.BundleCompat.getParcelableArrayList(bundle, "arg_app_list", Parcelable.class);
    }
}
