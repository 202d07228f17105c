package device;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.scan.ScanSource;
import app.scan.ScanType;
import hotspot.HotspotPatterns;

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
    /** The slot of the host's message port that the network name carries (see setMode). */
    public int mode;
    public int priority;
    public int securityType;
    /** Where the password came from, e.g. "userinput" when typed into the password dialog. */
    public String inputSource;
    /** Same role as inputSource, under the name the connect flow reads: "userinput" for a typed password. */
    public String passwordSource;
    /** Where to reach the other phone: its address (ssid until an ip is known), ip and port. */
    public String address;
    public String ip;
    public int port;
    /** True when the host's hotspot runs on the 5 GHz band (QR parameter "b"). */
    public boolean flag;
    /** True when a scan found the network on a 5 GHz channel. */
    public boolean is5g;
    /** How the entry was learned, and the short name of that ("qrcode", "bt"). */
    public ConnectSource source;
    public String sourceName;
    /** The radio that found the entry. */
    public ScanType sourceType;
    /** 3 when the scan result matches the expected network. */
    public int state;
    /** The optional QR parameters the entry was built with ("lip", "osid", "filter"...), in order. */
    public final List<String> tags = new ArrayList<>();
    /** Free note, e.g. the ssid the entry was last connected under. */
    public String tag;
    /** True when the network asks for a password. */
    public boolean secured;
    /** How the client reaches the other phone, as the readers switch on it: the entry's type (1 its hotspot, 2 the same LAN). */
    public int connectType;
    /** True while the entry is the one picked in a list (read by ClickListener kind 6). */
    public boolean selected;

    public PasswordState(int type) {
        this.type = type;
        this.connectType = type;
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
        this.passwordSource = other.passwordSource;
        this.address = other.address;
        this.ip = other.ip;
        this.port = other.port;
        this.flag = other.flag;
        this.is5g = other.is5g;
        this.source = other.source;
        this.sourceName = other.sourceName;
        this.sourceType = other.sourceType;
        this.state = other.state;
        this.tags.addAll(other.tags);
        this.tag = other.tag;
        this.secured = other.secured;
        this.connectType = other.connectType;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    /** Records an optional parameter once. */
    public final void addTag(String name) {
        if (!tags.contains(name)) {
            tags.add(name);
        }
    }

    /** ANDROID for a network named the way this app's hotspots are, OTHER for any other. */
    public final ScanSource getSource() {
        if (ssid != null && HotspotPatterns.pattern.matcher(ssid).find()) {
            return ScanSource.ANDROID;
        }
        return type == 1 && source == ConnectSource.QRCODE ? ScanSource.ANDROID : ScanSource.OTHER;
    }

    /** One line for the logs and stats: where to connect, without the password itself. */
    public final String summary() {
        return "type=" + type + ",ssid=" + ssid + ",ip=" + ip + ",port=" + port + ",5g=" + (flag || is5g)
                + ",source=" + (sourceName != null ? sourceName : source) + ",password="
                + (password == null || password.isEmpty() ? "none" : "set") + ",tags=" + tags;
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
