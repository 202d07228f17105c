// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat (its API 25 form): wraps the library's one; the r0.g_2 members forward to it.
package r0;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class f_2 implements g_2 {
    public final InputContentInfoCompat real;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.real = new InputContentInfoCompat(contentUri, description, linkUri);
    }

    @Override
    public Uri g() {
        return real.getContentUri();
    }

    @Override
    public ClipDescription b() {
        return real.getDescription();
    }

    @Override
    public Uri j() {
        return real.getLinkUri();
    }

    @Override
    public Object f() {
        return real.unwrap();
    }

    @Override
    public void h() {
        real.requestPermission();
    }
}
