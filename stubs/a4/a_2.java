// Stand-in for androidx.core.view.ContentInfoCompat's API 31 helpers: i makes a ContentInfo.Builder, m/n/o set its flags, link URI and extras.
package a4;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class a_2 {
    private a_2() {
    }

    public static ContentInfo.Builder i(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void m(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void n(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void o(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
