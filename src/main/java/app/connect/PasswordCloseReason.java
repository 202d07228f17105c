package app.connect;

/** Why the password dialog closed: a password was confirmed, the user cancelled, or it was dismissed. */
public enum PasswordCloseReason {
    CONFIRM,
    CANCEL,
    OUTSIDE
}
