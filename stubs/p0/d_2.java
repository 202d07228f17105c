// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompatImpl (package-private there, used below API 31): b = the clip, c = the source; builds through the library's ContentInfoCompat.Builder.
package p0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public final class d_2 implements c_2 {
    public ClipData b;
    public int c;
    private int flags;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public f_2 build() {
        return new f_2(new ContentInfoCompat.Builder(b, c).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build());
    }

    @Override
    public void x(int flags) {
        this.flags = flags;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void t(Uri linkUri) {
        this.linkUri = linkUri;
    }
}
