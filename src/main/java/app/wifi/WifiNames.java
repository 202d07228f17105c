package app.wifi;

import hotspot.HotspotPatterns;

/** Kinds of network names. */
public final class WifiNames {
    private WifiNames() {
    }

    /**
     * True for the name the system gives a local-only hotspot ("AndroidShare_" and four digits): the client of
     * such a hotspot reaches the host at an address the system picks, so the QR code carries no fixed ip.
     */
    public static boolean isLocalOnly(String ssid) {
        return ssid != null && HotspotPatterns.pattern.matcher(ssid).find();
    }
}
