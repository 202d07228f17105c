// Stand-in for an AppCompat callback interface that R8 merged into the wrapper (which one its callers do not show): n, s, h and w are its four calls.
package n;

import java.util.List;

public interface g2_2 {
    void n(List list);

    void s(int state);

    void h(int position);

    void w(int position, float offset);
}
