package app.connect;

/** The button that closed the password dialog. */
public enum PasswordDialogResult {
    CONFIRM,
    CANCEL
}
