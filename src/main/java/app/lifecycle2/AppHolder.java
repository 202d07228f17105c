/*
 * Keeps the application object in a static field that getContext returns; it is null until
 * assigned.
 */
package app.lifecycle2;

import com.gallatro.zclone.MainApplication;

import java.util.HashMap;

public abstract class AppHolder {
    public static MainApplication app;

    public static MainApplication getContext() {
        return app;
    }

    static {
        new HashMap<>();
    }
}
