package hotspot;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.compat.SpUtilsCompat;
import app.session.SessionManager;
import app.wifi.WifiBandChecker;
import device.PasswordState;
import util.HashCombiner;

/**
 * The SSID the host gives its hotspot and the client reads back (naming scheme {@link #INIT}):
 * {@code prefix + code + "-" + name}. The prefix is {@link HashCombiner#prefixFor}; the code is three
 * characters: the work mode (base 36), the slot of the host's message port in NftService.channelOptions, and
 * the band ("5" when the host can serve 5 GHz, else "2"); the name is the host's device name without spaces and
 * hyphens (DeviceIdTask replaces an over-long one by a hash of the password).
 */
public final class FileNameUtils {
    /** The version of the naming scheme; its prefix is prefixFor(INIT). */
    public static final int INIT = 7;

    private static final String PREFIX = HashCombiner.prefixFor(INIT);

    private FileNameUtils() {
    }

    /** The SSID for a host named {@code deviceName} whose message port has slot {@code slot}; its work mode is 0. */
    public static String buildName(Context context, String password, String deviceName, int slot) {
        String name = deviceName == null ? "" : deviceName.replaceAll("[\\s-]+", "");
        if (name.isEmpty()) {
            name = shortHash(6, password);
        }
        char band = context != null && WifiBandChecker.is5GhzSupported(context) ? '5' : '2';
        return PREFIX + '0' + Character.forDigit(Math.max(0, Math.min(slot, 9)), 10) + band + '-' + name;
    }

    /** The first {@code length} hex digits of the SHA-256 of the password (a null password counts as empty). */
    public static String shortHash(int length, String password) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256")
                    .digest((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.substring(0, Math.max(0, Math.min(length, hex.length())));
    }

    /** Whether the SSID is one that buildName gives (prefix, 3 to 6 non-hyphen characters, "-", the rest). */
    public static boolean isHotspotSsid(String ssid) {
        return ssid != null && ssid.matches("^" + PREFIX + "[^-]{3,6}-\\S+");
    }

    /** The host name part of an app SSID, or null for any other SSID. */
    public static String nameOf(String ssid) {
        if (!isHotspotSsid(ssid)) {
            return null;
        }
        return ssid.substring(ssid.indexOf('-', PREFIX.length()) + 1);
    }

    /** The join target an app SSID describes (type 1, WPA), or null when the SSID is not the app's. */
    public static PasswordState parseConfig(String ssid) {
        if (!isHotspotSsid(ssid)) {
            return null;
        }
        String code = ssid.substring(PREFIX.length(), ssid.indexOf('-', PREFIX.length()));
        PasswordState state = new PasswordState(1);
        state.ssid = ssid;
        state.displayName = nameOf(ssid);
        state.deviceName = state.displayName;
        state.securityType = 1;
        int slot = Character.digit(code.charAt(1), 10);
        state.portIndex = slot < 0 ? 0 : slot;
        state.mode = Math.max(0, Character.digit(code.charAt(0), 36));
        state.is5g = code.charAt(2) == '5';
        return state;
    }

    /** Remembers the SSID of the host this phone joined last. */
    public static void saveSsid(String ssid) {
        SpUtilsCompat.getPrefs(SessionManager.appContext).edit().putString("peer_ssid", ssid).apply();
    }
}
