// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat's impl interface (package-private there): g = getContentUri, b = getDescription, j = getLinkUri, f = getInputContentInfo, h = requestPermission.
package r0;

import android.content.ClipDescription;
import android.net.Uri;

public interface g_2 {
    Uri g();

    ClipDescription b();

    Uri j();

    Object f();

    void h();
}
