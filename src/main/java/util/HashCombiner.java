package util;

/**
 * Small string and hash helpers that the compiler outlined from the app's data classes and string building.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** One step of a data class's hashCode: adds the string's hash to the running value, then multiplies. */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendTo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Name of a work mode held as an int: 0 is none, n the label of ConnectionType ordinal n - 1. */
    public static String workModeName(int mode) {
        app.transfer.link.ConnectionType[] types = app.transfer.link.ConnectionType.values();
        return mode > 0 && mode <= types.length ? types[mode - 1].toString() : "null";
    }

    /** Name of a CPU family as DeviceInfo carries it under "type": 1 is x86, 2 is arm. */
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "x86";
            case 2:
                return "arm";
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }

    /**
     * The fixed start of the SSID the app gives its own hotspot in naming scheme {@code version}: "ZC", the
     * version, "_". It holds no regex metacharacter, so callers put it into patterns as it is.
     */
    public static String prefixFor(int version) {
        return "ZC" + version + "_";
    }

    /**
     * What a delivery loop throws when its list holds a listener of a kind the compiler removed: the next
     * element cannot take the call.
     */
    public static RuntimeException errorFor(java.util.Iterator<?> iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? "null" : element.getClass().getName());
    }
}
