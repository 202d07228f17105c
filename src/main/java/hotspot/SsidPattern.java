package hotspot;

/** The flags of the app's SSID rule (prefix + 3 to 6 non-hyphen characters + "-" + the rest): none, so it is case-sensitive. */
public final class SsidPattern {
    public static final int flags = 0;

    private SsidPattern() {
    }
}
