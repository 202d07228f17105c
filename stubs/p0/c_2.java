// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (package-private there): x = setFlags, t = setLinkUri, setExtras, build.
package p0;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    f_2 build();

    void x(int flags);

    void setExtras(Bundle extras);

    void t(Uri linkUri);
}
