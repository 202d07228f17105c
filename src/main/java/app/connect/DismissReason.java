package app.connect;

/** Why a connect dialog closed: touched outside it, or its button. */
public enum DismissReason {
    OUTSIDE,
    CONFIRM
}
