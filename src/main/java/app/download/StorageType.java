package app.download;

/** Which file of an item a download asks for: the item itself or its thumbnail (for apps, the icon). */
public enum StorageType {
    RAW,
    THUMBNAIL
}
