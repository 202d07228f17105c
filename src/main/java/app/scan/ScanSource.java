package app.scan;

/** Who made the network a scan found: an Android phone running this app, or anything else. */
public enum ScanSource {
    ANDROID,
    OTHER
}
