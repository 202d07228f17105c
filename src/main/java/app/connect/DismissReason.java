package app.connect;

/** Why the 5 GHz notice closed: touched outside it (or back), or its confirm button. */
public enum DismissReason {
    OUTSIDE,
    CONFIRM
}
