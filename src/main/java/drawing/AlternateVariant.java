// Stand-in for com.google.android.material.shape.CutCornerTreatment (R8 merged CornerTreatment into NetworkUtils): forwards to it.
package drawing;

import com.google.android.material.shape.CutCornerTreatment;

import net.beldelix.NetworkUtils;

public final class AlternateVariant extends NetworkUtils {
    private final CutCornerTreatment treatment = new CutCornerTreatment();

    /** The corner path for a 90 degree corner: interpolation f, radius f2. */
    @Override
    public void applyOffset(Layout layout, float f, float f2) {
        treatment.getCornerPath(layout, 90f, f, f2);
    }
}
