package net.draverix;

public final class ConnectionStatus {
    public boolean connected;
    public String address;
    /** The Wi-Fi network the user is on; empty or null when it is not on Wi-Fi. */
    public String wifiName;

    public ConnectionStatus(boolean connected, String address) {
        this.connected = connected;
        this.address = address;
    }

    /**
     * Leaves connected false and address null.
     */
    public ConnectionStatus() {
    }
}
