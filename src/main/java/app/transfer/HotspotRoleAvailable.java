/*
 * A stateless singleton RoleState that WifiStatusLoader writes when its checked permission list is
 * not empty.
 */
package app.transfer;

public final class HotspotRoleAvailable extends RoleState {
    public static final HotspotRoleAvailable INSTANCE = new HotspotRoleAvailable();
}
