package hotspot;

import java.util.regex.Pattern;

/**
 * Holder of the shared hotspot name pattern: the share name the app gives its hotspot, the fixed prefix
 * "AndroidShare_" followed by exactly four digits.
 */
public final class HotspotPatterns {
    public static final Pattern pattern = Pattern.compile("^AndroidShare_[0-9]{4}");

    private HotspotPatterns() {
    }
}
