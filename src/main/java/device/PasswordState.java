package device;

import java.util.Objects;

/**
 * The credentials and address of the other phone's network: what a QR code, a scan result or a hotspot name
 * tells a client about where to connect. type 1 joins a Wi-Fi network by ssid and password, type 2 reaches a
 * host on the same LAN; portIndex picks the slot in the service's port table.
 */
public class PasswordState {
    public final int type;
    public String id;
    public String ssid;
    public String password;
    public String host;
    public int portIndex;
    public String displayName;
    public String remoteId;
    public String deviceName;
    public String networkName;
    public int mode;
    public int priority;
    public int securityType;
    /** Where the password came from, e.g. "userinput" when typed into the password dialog. */
    public String inputSource;

    public PasswordState(int type) {
        this.type = type;
    }

    /** Copy, so that later edits of the source do not reach the holder of the copy. */
    public PasswordState(PasswordState other) {
        this.type = other.type;
        this.id = other.id;
        this.ssid = other.ssid;
        this.password = other.password;
        this.host = other.host;
        this.portIndex = other.portIndex;
        this.displayName = other.displayName;
        this.remoteId = other.remoteId;
        this.deviceName = other.deviceName;
        this.networkName = other.networkName;
        this.mode = other.mode;
        this.priority = other.priority;
        this.securityType = other.securityType;
        this.inputSource = other.inputSource;
    }

    public final String getSsid() {
        return ssid;
    }

    /** Subclasses rebuild the network name from the new mode. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Two configs are equal when they lead to the same network: same type, ssid, password, host and port slot. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordState)) {
            return false;
        }
        PasswordState other = (PasswordState) o;
        return type == other.type && portIndex == other.portIndex && Objects.equals(ssid, other.ssid)
                && Objects.equals(password, other.password) && Objects.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, ssid, password, host, portIndex);
    }
}
