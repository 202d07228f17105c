package net.draverix;

/** The store of the peers this phone has seen; PresenceCache is the one kind. */
public interface PresenceStore {
}
