package scan.finder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.common.BitMatrix;

import geometry.Point;
import grid.BaseMessageHandler;

import org.junit.Test;

public class LinePatternFinderTest {
    /** Draws the PDF417 start pattern at two pixels a unit from column 10, then a bar, on the given rows. */
    private static BaseMessageHandler drawStartPattern(int fromRow, int toRow) {
        BitMatrix matrix = new BitMatrix(80, 60);
        for (int row = fromRow; row <= toRow; row++) {
            int x = 10;
            boolean black = true;
            for (int units : LinePatternFinder.LEADING_PATTERN) {
                if (black) {
                    matrix.setRegion(x, row, units * 2, 1);
                }
                x += units * 2;
                black = !black;
            }
            matrix.setRegion(x, row, 4, 1);
        }
        return new BaseMessageHandler(matrix);
    }

    @Test
    public void findsTheCornersOfTheStartPattern() {
        Point[] corners = LinePatternFinder.findPatternCorners(drawStartPattern(5, 34), 60, 80, 0, 0, 10,
                LinePatternFinder.LEADING_PATTERN);
        assertEquals(10f, corners[0].getX(), 0f);
        assertEquals(5f, corners[0].getY(), 0f);
        assertEquals(44f, corners[1].getX(), 0f);
        assertEquals(10f, corners[2].getX(), 0f);
        assertEquals(34f, corners[2].getY(), 0f);
        assertEquals(34f, corners[3].getY(), 0f);
    }

    @Test
    public void aPatternOnTooFewRowsGivesNoCorners() {
        Point[] corners = LinePatternFinder.findPatternCorners(drawStartPattern(5, 8), 60, 80, 0, 0, 10,
                LinePatternFinder.LEADING_PATTERN);
        assertArrayEquals(new Point[4], corners);
    }

    @Test
    public void varianceIsTheSummedDeviationOverTheTotalWidth() {
        assertEquals(0.2f, LinePatternFinder.patternVariance(new int[]{3, 1, 6}, new int[]{1, 1, 3}), 1e-6f);
        // unit 3.2: the middle run is 4.8 pixels off, more than 0.8 of a unit
        assertEquals(Float.POSITIVE_INFINITY,
                LinePatternFinder.patternVariance(new int[]{2, 8, 6}, new int[]{1, 1, 3}), 0f);
        assertNull(LinePatternFinder.findGuardPattern(drawStartPattern(0, 0), 0, 1, 80,
                LinePatternFinder.LEADING_PATTERN, new int[8]));
    }
}
