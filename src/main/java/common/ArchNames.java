package common;

/** File names of the exported records: prefix + count + suffix (e.g. "sms_12.json"). */
public final class ArchNames {
    private ArchNames() {
    }

    public static String buildName(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }

    /** The three parts in a row: join(" OR (", term, ")") gives " OR (term)". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
