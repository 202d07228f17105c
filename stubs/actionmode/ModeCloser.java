// Stand-in for androidx.appcompat.view.ActionMode as the close button of ActionBarContextView sees it: close = finish.
package actionmode;

import androidx.appcompat.view.ActionMode;

public class ModeCloser {
    public final ActionMode mode;

    public ModeCloser(ActionMode mode) {
        this.mode = mode;
    }

    public void close() {
        mode.finish();
    }
}
