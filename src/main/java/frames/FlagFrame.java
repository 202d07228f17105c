package frames;

import packets.BundleUtils;

/** Frame type 1: one flag, the lowest bit of byte 1. */
public final class FlagFrame extends BundleUtils {
    public boolean flag;

    public FlagFrame(int type) {
        super(type);
    }
}
