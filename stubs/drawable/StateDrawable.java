// Stand-in for androidx.appcompat.graphics.drawable.DrawableContainerCompat: extends it; updateState is its package-private animate(boolean).
package drawable;

import androidx.appcompat.graphics.drawable.DrawableContainerAccess;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;

public class StateDrawable extends DrawableContainerCompat {
    public void updateState(boolean schedule) {
        DrawableContainerAccess.animate(this, schedule);
    }
}
