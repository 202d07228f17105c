// Stand-in for androidx.core.os.BundleCompat's API 33+ helper (typed getParcelableArrayList): forwards to BundleCompat.
package l0;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.os.BundleCompat;
import java.util.ArrayList;

public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList a(Bundle bundle, String key, Class type) {
        return BundleCompat.getParcelableArrayList(bundle, key, (Class<? extends Parcelable>) type);
    }
}
