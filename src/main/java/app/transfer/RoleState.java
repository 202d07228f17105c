package app.transfer;

/**
 * Result of the transfer permission check that TransferViewModel.state holds: BaseMessageHandler before any
 * check ran, then WifiRoleAvailable or HotspotRoleAvailable.
 */
public abstract class RoleState {
    RoleState() {
    }
}
