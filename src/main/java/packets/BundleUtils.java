package packets;

/** A decoded BLE control frame; type is the low four bits of the frame's first byte. */
public abstract class BundleUtils {
    public final int type;

    protected BundleUtils(int type) {
        this.type = type;
    }
}
