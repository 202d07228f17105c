package app.format;

/** Labels for the statistics events: which band of a rising scale a value falls in. */
public final class Toast2 {
    private Toast2() {
    }

    /**
     * The band of {@code value} on the ascending {@code thresholds}, e.g. with 5, 10, 20: 3 gives "<5",
     * 7 gives "5-10", 10 gives "10-20" and 25 gives ">=20". No thresholds give the value itself.
     */
    public static String formatDuration(int value, float[] thresholds) {
        if (thresholds.length == 0) {
            return String.valueOf(value);
        }
        if (value < thresholds[0]) {
            return "<" + label(thresholds[0]);
        }
        for (int i = 1; i < thresholds.length; i++) {
            if (value < thresholds[i]) {
                return label(thresholds[i - 1]) + "-" + label(thresholds[i]);
            }
        }
        return ">=" + label(thresholds[thresholds.length - 1]);
    }

    private static String label(float threshold) {
        return threshold == (int) threshold ? String.valueOf((int) threshold) : String.valueOf(threshold);
    }
}
