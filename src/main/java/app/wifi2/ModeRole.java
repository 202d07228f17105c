package app.wifi2;

/** The part this phone plays on the link: none yet, client of the other's network, or server of its own. */
public enum ModeRole {
    IDLE,
    CLIENT,
    SERVER
}
