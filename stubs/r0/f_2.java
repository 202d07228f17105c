// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat (its API 25 form): wraps the library's one.
package r0;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class f_2 {
    public final InputContentInfoCompat real;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.real = new InputContentInfoCompat(contentUri, description, linkUri);
    }
}
