package frames;

import packets.BundleUtils;

/** Frame type 2: two unsigned byte values (bytes 1 and 2 of the frame); -1/0 until parsed. */
public final class ValueFrame extends BundleUtils {
    public int first;
    public int second;

    public ValueFrame(int type) {
        super(type);
    }
}
