package types;

/**
 * The kind of content a transfer item carries, written in JSON as its lower-case value.
 */
public enum FileType {
    CONTACT("contact"),
    SMS("sms"),
    CALL_LOG("call_log"),
    CALENDAR("calendar"),
    APP("app"),
    PHOTO("photo"),
    VIDEO("video"),
    MUSIC("music"),
    FILE("file");

    public final String value;

    FileType(String value) {
        this.value = value;
    }

    /** The constant written as value, or null for a value no constant has. */
    public static FileType fromValue(String value) {
        for (FileType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
