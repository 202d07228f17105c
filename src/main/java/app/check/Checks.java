package app.check;

import android.util.Log;

import logging.Logger2;

/**
 * The soft assertions the Wi-Fi code uses (requireNotNull, checkNotBlank, checkCondition): a failed condition is
 * logged and recorded as "ASSERTION-FAILED" instead of thrown, as app.events.PackageFileUtil's same-named checks do.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkCondition(String tag, boolean ok) {
        if (!ok) {
            reportAssertion(tag);
        }
    }

    public static void requireNotNull(Object value) {
        checkCondition(null, value != null);
    }

    public static void checkNotBlank(String s) {
        checkCondition("value is null or blank", (s != null) && !(s.trim().isEmpty()));
    }

    private static void reportAssertion(String tag) {
        if (tag == null) tag = "invoke trace";
        Exception exception = new Exception(tag);
        if (Logger2.enabled) {
            Log.e("ZClone.ASSERTION-FAILED", "FATAL: " + tag, exception);
            Logger2.record("F", "ASSERTION-FAILED", tag, exception);
        }
    }
}
