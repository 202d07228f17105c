package net.draverix;

/** This phone's own presence (session info and the presence message it sends); PresenceUpdater is the one kind. */
public interface StatusUpdater {
}
