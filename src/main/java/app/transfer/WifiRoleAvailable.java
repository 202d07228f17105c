/*
 * A stateless singleton RoleState that WifiStatusLoader writes when its checked permission list is
 * empty.
 */
package app.transfer;

public final class WifiRoleAvailable extends RoleState {
    public static final WifiRoleAvailable INSTANCE = new WifiRoleAvailable();
}
