package app.protocol;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

import device.PasswordState;

/**
 * The credential frame that the host's GATT server gives on GattUuids.READ_UUID and the client decodes:
 * byte 0: version 1 in the top three bits, bit 0 set when the network asks for a password;
 * byte 1: the network name's length (at most 31 bytes) in the top five bits, its security type (0 open, 1 WPA,
 * 2 WEP) in the low three; then the name's UTF-8 bytes; then the password's length in one byte and its UTF-8 bytes.
 */
public final class FrameCodec {
    public static final int VERSION = 1;
    public static final int MAX_NAME = 31;
    /** The security types' names, as a Wi-Fi QR code writes them. */
    public static final HashMap<Byte, String> typeNames = new HashMap<>();

    static {
        typeNames.put((byte) 0, "nopass");
        typeNames.put((byte) 1, "WPA");
        typeNames.put((byte) 2, "WEP");
    }

    private FrameCodec() {
    }

    /** The frame from byte offset on (a long read asks for the rest in pieces); empty past its end. */
    public static byte[] encodeInfo(int offset, String ssid, String password, int securityType, boolean secured) {
        byte[] full = encode(ssid, password, securityType, secured);
        if (offset >= full.length) {
            return new byte[0];
        }
        return Arrays.copyOfRange(full, Math.max(offset, 0), full.length);
    }

    /** The size of the credential frame for this network (what the client needs the link to carry), 0 for none. */
    public static int encodePasswordState(PasswordState state) {
        if (state == null) {
            return 0;
        }
        return encode(state.getSsid(), state.getPassword(), state.securityType, state.secured).length;
    }

    /** The network the frame names: a type 1 (Wi-Fi) entry with its name, password, security type and secured flag. */
    public static PasswordState decodeInfo(byte[] value) {
        if (value == null || value.length < 2 || ((value[0] >> 5) & 7) != VERSION) {
            throw new IllegalArgumentException("not a credential frame");
        }
        int securityType = value[1] & 7;
        int length = (value[1] >> 3) & 31;
        if (!typeNames.containsKey((byte) securityType) || value.length < length + 2) {
            throw new IllegalArgumentException("bad credential frame");
        }
        PasswordState state = new PasswordState(1);
        state.ssid = new String(value, 2, length, StandardCharsets.UTF_8);
        state.securityType = securityType;
        state.secured = (value[0] & 1) != 0;
        if (value.length > length + 2) {
            state.password = new String(value, length + 3, Math.min(value[length + 2] & 255, value.length - length - 3),
                    StandardCharsets.UTF_8);
        }
        return state;
    }

    private static byte[] encode(String ssid, String password, int securityType, boolean secured) {
        byte[] name = ssid == null ? new byte[0] : ssid.getBytes(StandardCharsets.UTF_8);
        if (name.length > MAX_NAME) {
            throw new IllegalArgumentException("network name longer than " + MAX_NAME + " bytes");
        }
        byte[] pass = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[name.length + 3 + pass.length];
        frame[0] = (byte) ((VERSION << 5) | (secured ? 1 : 0));
        frame[1] = (byte) ((name.length << 3) | (securityType & 7));
        System.arraycopy(name, 0, frame, 2, name.length);
        frame[name.length + 2] = (byte) pass.length;
        System.arraycopy(pass, 0, frame, name.length + 3, pass.length);
        return frame;
    }
}
