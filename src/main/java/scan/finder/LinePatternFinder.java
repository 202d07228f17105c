/*
 * Finds a guard pattern in a bit matrix by scanning rows for alternating runs of set and unset
 * modules whose widths match given ratios. findGuardPattern measures one row with a sliding window
 * of run lengths, and patternVariance scores each window against the ratios. findPatternCorners
 * uses both to find the first matching row, extend it up and down, and return four corner points.
 * Counter arrays are reused, so each call overwrites them.
 */
package scan.finder;

import geometry.Point;

import java.util.Arrays;

import grid.BaseMessageHandler;

public abstract class LinePatternFinder {
    public static final int[] LEADING_INDEXES = {0, 4, 1, 5};
    public static final int[] TRAILING_INDEXES = {6, 2, 7, 3};
    /**
     * Run-width ratios that begin with a set run. The leading pattern has 8 runs and the trailing
     * one has 9, and outputCounters must be at least as long as the pattern.
     */
    public static final int[] LEADING_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] TRAILING_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final int[] ROTATIONS = {0, 180, 270, 90};

    public static int[] findGuardPattern(BaseMessageHandler matrix, int column, int row, int width, int[] pattern, int[] outputCounters) {
        Arrays.fill(outputCounters, 0, outputCounters.length, 0);
        int i = 0;
        // step back over at most three set modules before the start column
        while (matrix.get(column, row) && column > 0 && i < 3) {
            column--;
            i++;
        }

        int patternLength = pattern.length;
        int counterPosition = 0;
        boolean isWhite = false;
        int firstCounter = column;
        while (column < width) {
            if (matrix.get(column, row) != isWhite) {
                outputCounters[counterPosition]++;
            } else {
                // When a full window fails, its first two runs are dropped and the rest shift
                // left, so the window still begins on a set run and firstCounter moves past the
                // dropped widths.
                if (counterPosition == patternLength - 1) {
                    // For example, widths 16,2,2,2,2,2,2,6 against LEADING_PATTERN give a unit of
                    // 2 and a variance of 0, so the window matches.
                    if (patternVariance(outputCounters, pattern) < 0.42f) {
                        return new int[]{firstCounter, column};
                    }
                    firstCounter += outputCounters[0] + outputCounters[1];
                    System.arraycopy(outputCounters, 2, outputCounters, 0, counterPosition - 1);
                    outputCounters[counterPosition - 1] = 0;
                    outputCounters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                outputCounters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            column++;
        }
        // A window that reaches the row edge is checked once more and ends at the last column.
        if (counterPosition == patternLength - 1 && patternVariance(outputCounters, pattern) < 0.42f) {
            return new int[]{firstCounter, column - 1};
        }

        return null;
    }

    public static Point[] findPatternCorners(BaseMessageHandler matrix, int height, int width, int startRow, int startColumn, int minRowCount, int[] guardPattern) {
        Point[] corners = new Point[4];
        boolean foundEndPoints = false;
        int[] guardCounters = new int[guardPattern.length];

        int topRow = startRow;

        // Rows are probed every 5 until one matches. The inner loop then steps up one row at a
        // time to the topmost matching row.
        for (; topRow < height; topRow += 5) {
            int[] guardRange = findGuardPattern(matrix, startColumn, topRow, width, guardPattern, guardCounters);
            if (guardRange != null) {
                // walk upwards while the pattern is still found
                while (topRow > 0) {
                    int[] previousRange = findGuardPattern(matrix, startColumn, topRow - 1, width, guardPattern, guardCounters);
                    if (previousRange == null) {
                        break;
                    }
                    guardRange = previousRange;
                    topRow--;
                }

                corners[0] = new Point(guardRange[0], topRow);
                corners[1] = new Point(guardRange[1], topRow);
                foundEndPoints = true;
                break;
            }
        }

        int endRow = topRow + 1;
        if (foundEndPoints) {
            int[] endRange = new int[]{(int) corners[0].getX(), (int) corners[1].getX()};

            int chooser;
            int[] guardRange;
            // Follows the pattern downward from the last good left edge. A row counts only if both
            // ends lie within 5 pixels of the last good range, and up to 26 misses in a row are
            // tolerated.
            for (chooser = 0; endRow < height; ++endRow) {
                guardRange = findGuardPattern(matrix, endRange[0], endRow, width, guardPattern, guardCounters);
                if (guardRange == null || Math.abs(endRange[0] - guardRange[0]) >= 5 || Math.abs(endRange[1] - guardRange[1]) >= 5) {
                    if (chooser > 25) {
                        break;
                    }

                    chooser++;
                } else {
                    endRange = guardRange;
                    chooser = 0;
                }
            }

            // Steps back over the trailing misses to the last matched row. With a last match at
            // row 40 and misses at rows 41 to 66, chooser reaches 26, the loop breaks at row 67,
            // and 67 − 27 gives 40.
            endRow -= chooser + 1;
            corners[2] = new Point(endRange[0], endRow);
            corners[3] = new Point(endRange[1], endRow);
        }

        // No match at all, or a span shorter than minRowCount, returns four nulls.
        if (endRow - topRow < minRowCount) {
            Arrays.fill(corners, null);
        }

        return corners;
    }

    /**
     * Returns the mean absolute deviation per pixel. It returns infinity if the runs total fewer
     * pixels than the pattern has units, or if any run is off by more than 0.8 of a unit. For
     * example, runs 8,1,1,1,1,1,1,4 against 8,1,1,1,1,1,1,3 give a unit of 18/17 ≈ 1.059. The
     * widest gap, 4 against 3.18, stays within 0.85, the deviations total about 1.65, and the
     * result is about 0.092.
     */
    public static float patternVariance(int[] sizeSums, int[] patition) {
        int length = sizeSums.length;
        int sizeCount = 0;
        int patitionCount = 0;

        for (int i = 0; i < length; ++i) {
            sizeCount += sizeSums[i];
            patitionCount += patition[i];
        }

        if (sizeCount < patitionCount) {
            return Float.POSITIVE_INFINITY;
        } else {
            float f1 = sizeCount;
            float f2 = (float) sizeCount / (float) patitionCount;
            float f3 = f2 * 0.8f;
            float f4 = 0.0f;

            for (int i = 0; i < length; ++i) {
                int size = sizeSums[i];
                float f6 = size;
                float f7 = (float) patition[i] * f2;
                float f8 = f6 > f7 ? f6 - f7 : f7 - f6;
                if (f8 > f3) {
                    return Float.POSITIVE_INFINITY;
                }

                f4 += f8;
            }

            return f4 / f1;
        }
    }
}
