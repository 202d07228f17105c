package app.protocol;

import java.util.Objects;

/**
 * What a host's BLE advertisement tells a scanning client (service data of GattUuids.SERVICE_UUID): flag bits 1, 2
 * and 4 (visible, the host's network enabled, the host able to use 5 GHz) and the hash of the host's network name.
 * address is the advertising device's, filled in by the scanner.
 */
public final class BeaconInfo {
    public final boolean visible;
    public final boolean enabled;
    public final boolean supports5g;
    public final int ssidHash;
    public String address;

    public BeaconInfo(boolean visible, boolean enabled, boolean supports5g, int ssidHash) {
        this.visible = visible;
        this.enabled = enabled;
        this.supports5g = supports5g;
        this.ssidHash = ssidHash;
    }

    /** Equal when the advertisement says the same; the address is the map key, not part of the value. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BeaconInfo)) {
            return false;
        }
        BeaconInfo other = (BeaconInfo) o;
        return visible == other.visible && enabled == other.enabled && supports5g == other.supports5g
                && ssidHash == other.ssidHash;
    }

    @Override
    public int hashCode() {
        return Objects.hash(visible, enabled, supports5g, ssidHash);
    }

    @Override
    public String toString() {
        return "BeaconInfo(visible=" + visible + ", enabled=" + enabled + ", supports5g=" + supports5g + ", ssidHash="
                + ssidHash + ", address=" + address + ")";
    }
}
