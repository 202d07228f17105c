package builder;

/**
 * The settings a clone.download2.StreamReader is made from: the URL to read, the referer header,
 * the item type (content.ItemType), the destination path and the expected size in bytes.
 */
public final class StreamReaderBuilder {
    public Object url;
    public Object referer;
    public Object source;
    public Object destination;
    public long size;
}
