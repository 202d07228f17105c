package app.transfer;

/**
 * Where TransferFragment stands on the transfer permissions: not known yet, missing (the permission screen comes
 * first) or granted (straight to the host or client screen). SessionManager routes on the ordinal.
 */
public enum PermissionState {
    Unknown,
    NeedPermission,
    Granted
}
