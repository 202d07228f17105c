/*
 * Compares two sizes by the score the given strategy assigns them against one fixed target, so
 * sorting puts the best match first; scores are recomputed on every comparison.
 */
package app.preview;

import scan.image.Size2;

import java.util.Comparator;

/** Orders sizes by descending score. */
public final class ScoreComparator implements Comparator {
    public final ScaleStrategy calculator;
    public final Size2 target;

    /** @see ScaleStrategy */
    public ScoreComparator(ScaleStrategy calculator, Size2 target) {
        this.calculator = calculator;
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        final Size2 fmtA = (Size2)a;
        final Size2 fmtB = (Size2)b;

        float aScore = calculator.score(fmtA, target);
        float bScore = calculator.score(fmtB, target);

        // Arguments are swapped for descending order.
        return Float.compare(bScore, aScore);
    }
}
