package app.arch;

/** Names of the CPU word sizes a DeviceInfo carries under "arch": 1 is 32-bit, 2 is 64-bit. */
public final class ArchNames {
    private ArchNames() {
    }

    public static String archName(int arch) {
        switch (arch) {
            case 1:
                return "32";
            case 2:
                return "64";
            default:
                throw new IllegalArgumentException("Unknown arch " + arch);
        }
    }
}
