package app.frame;

/**
 * A frame of the app's BLE status protocol, as parsed from a characteristic value: the low four bits of the first
 * byte give its type (1: the client's write, app.protocol.WriteResponse; 2: the host's status,
 * app.protocol.StatusFrame).
 */
public abstract class BundleUtils {
    public final int type;

    protected BundleUtils(int type) {
        this.type = type;
    }
}
