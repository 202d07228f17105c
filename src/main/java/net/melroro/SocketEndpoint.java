/*
 * Immutable IP and port pair with value equality, used as the target that SocketConnector connects
 * to. Two endpoints are equal when their ports match and their ips are equal or both null.
 */
package net.melroro;

import java.util.Locale;

public final class SocketEndpoint {
    public final String ip;
    public final int port;

    public SocketEndpoint(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SocketEndpoint endpoint = (SocketEndpoint) other;
        String ipA = this.ip;
        if (ipA == null) {
            if (endpoint.ip != null) {
                return false;
            }
        } else if (!ipA.equals(endpoint.ip)) {
            return false;
        }
        return this.port == endpoint.port;
    }

    @Override
    public final int hashCode() {
        String ipValue = this.ip;
        // Example: a null ip with port 80 hashes to (0 + 31) * 31 + 80 = 1041.
        return ((ipValue == null ? 0 : ipValue.hashCode()) + 31) * 31 + this.port;
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        return "SocketEndpoint [ip=" + this.ip + ", port=" + this.port + "]";
    }
}
