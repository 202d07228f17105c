package appinstall;

/**
 * Install state of an app received from the other phone, in the order AppListAdapter switches on:
 * not installed yet, installed, or installed in an older version.
 */
public enum TaskStatus {
    UNINSTALLED,
    INSTALLED,
    UPDATE
}
