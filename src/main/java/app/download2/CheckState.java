package app.download2;

/**
 * State of a manual update check, as the settings page shows it: LOADING while the request runs,
 * SUCCESS when a newer version was found, ERROR when the request failed, ALREADY_LATEST when the
 * installed version is the newest. The order matters: settings.StatusSwitchMap maps ordinals.
 */
public enum CheckState {
    LOADING,
    SUCCESS,
    ERROR,
    ALREADY_LATEST
}
