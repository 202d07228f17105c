/*
 * Callback that receives a user's new state together with that user's connection info.
 */
package net.draverix;

public interface UserChangeListener {
    void onUserChanged(UserState state, ConnectionInfo info);
}
