package content;

import java.util.HashMap;

/**
 * The kinds of content the app moves. Callers switch on the ordinals (0-2 are the MediaStore media
 * collections, 3-4 apps, 5-8 document-like items, 9-12 the records restored through providers), so
 * the order is fixed. The key goes over the wire and into the history database; the same string is
 * also read as value.
 */
public enum ItemType {
    MUSIC("music", "音乐"),
    VIDEO("video", "视频"),
    PHOTO("photo", "照片"),
    APP("app", "应用"),
    GAME("game", "游戏"),
    FOLDER("folder", "文件夹"),
    FILE("file", "文档"),
    CATEGORY("category", "分类"),
    MEDIA("media", "媒体"),
    CONTACT("contact", "联系人"),
    SMS("sms", "短信"),
    CALL_LOG("call_log", "通话记录"),
    CALENDAR("calendar", "日历");

    private static final HashMap<String, ItemType> byKey = new HashMap<>();

    static {
        for (ItemType type : values()) {
            byKey.put(type.key, type);
        }
    }

    public final String key;
    public final String value;
    public final String label;

    ItemType(String key, String label) {
        this.key = key;
        this.value = key;
        this.label = label;
    }

    /** The constant for a key, or null for an unknown or null key. */
    public static ItemType fromKey(String key) {
        return key == null ? null : byKey.get(key);
    }

    /** The constant stored under a history record's content type, or null. */
    public static ItemType fromCode(String code) {
        return fromKey(code);
    }

    /** Like fromKey, but an unknown value throws IllegalArgumentException. */
    public static ItemType fromString(String value) {
        ItemType type = fromKey(value);
        if (type == null) {
            throw new IllegalArgumentException("Unknown content type: " + value);
        }
        return type;
    }

    public static ItemType fromValue(String value) {
        return fromString(value);
    }
}
