// Stand-in for com.google.android.material.shape.RoundedCornerTreatment (R8 merged CornerTreatment into NetworkUtils): forwards to it.
package drawing;

import com.google.android.material.shape.RoundedCornerTreatment;

import net.beldelix.NetworkUtils;

public final class DefaultVariant extends NetworkUtils {
    private final RoundedCornerTreatment treatment = new RoundedCornerTreatment();

    /** The corner path for a 90 degree corner: interpolation f, radius f2. */
    @Override
    public void applyOffset(Layout layout, float f, float f2) {
        treatment.getCornerPath(layout, 90f, f, f2);
    }
}
