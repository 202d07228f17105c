// Stand-in for androidx.core.view.ContentInfoCompat.Compat (package-private there): o = getWrapped, l = getFlags, u = getSource, b = getClip.
package p0;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    ContentInfo o();

    int l();

    int u();

    ClipData b();
}
