// Stand-in for androidx.core.view.ContentInfoCompat: wraps the library's one, made from the platform ContentInfo that compat holds (or given as it is).
package p0;

import androidx.core.view.ContentInfoCompat;

public final class f_2 {
    public final ContentInfoCompat real;

    public f_2(e_2 compat) {
        this.real = ContentInfoCompat.toContentInfoCompat(compat.o());
    }

    public f_2(ContentInfoCompat real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
