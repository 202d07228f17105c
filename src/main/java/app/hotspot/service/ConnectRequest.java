/*
 * Carries one connection request's config, tag and replace flag to the 2004 message handler.
 */
package app.hotspot.service;

import device.PasswordState;

public final class ConnectRequest {
    public PasswordState config;
    public String tag;
    public boolean replace;
}
