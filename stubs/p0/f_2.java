// Stand-in for androidx.core.view.ContentInfoCompat: wraps the library's one, made from the platform ContentInfo that compat holds.
package p0;

import androidx.core.view.ContentInfoCompat;

public final class f_2 {
    public final ContentInfoCompat real;

    public f_2(e_2 compat) {
        this.real = ContentInfoCompat.toContentInfoCompat(compat.o());
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
