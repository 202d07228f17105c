/*
 * Accepts a CompatHelper; DeferredTask passes it a ShutdownResultCallback.
 */
package app.startup;

import app.compat.CompatHelper;

public interface ResultCallback {
    void onResult(CompatHelper callback);
}
