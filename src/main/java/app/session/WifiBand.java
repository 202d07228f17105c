/*
 * Lists the Wi-Fi band choices, each with a fixed integer code.
 */
package app.session;

public enum WifiBand {
    AUTO(0),
    BAND_24G(1),
    BAND_5G(2);

    public final int code;

    private WifiBand(int code) {
        this.code = code;
    }
}
