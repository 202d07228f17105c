package app.preview;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import scan.image.Size2;

/**
 * Picks a camera preview size for a wanted size and says where the scaled preview lands.
 * Subclasses give the score of one size and the crop rectangle.
 */
public abstract class ScaleStrategy {
    /** How well preview suits want; higher is better, 0 for an unusable size. */
    public abstract float score(Size2 preview, Size2 want);

    /** Where the preview, scaled for out, sits relative to out. */
    public abstract Rect cropRect(Size2 preview, Size2 out);

    /**
     * The best scoring of sizes for want, or null when there are none. The list is not changed.
     */
    public Size2 bestPreviewSize(List<Size2> sizes, Size2 want) {
        if (sizes.isEmpty()) {
            return null;
        }
        List<Size2> ordered = new ArrayList<>(sizes);
        Collections.sort(ordered, new ScoreComparator(this, want));
        return ordered.get(0);
    }
}
