/*
 * Mutable pair of a connected flag and an address; the empty constructor leaves them false and
 * null.
 */
package net.draverix;

public final class ConnectionStatus {
    public boolean connected;
    public String address;

    public ConnectionStatus(boolean connected, String address) {
        this.connected = connected;
        this.address = address;
    }

    public ConnectionStatus() {
    }
}
