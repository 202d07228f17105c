package thumbs;

/** A thumbnail that cannot be made: an unsupported item type, or an app or file whose icon did not load. */
public class ThumbnailException extends Exception {

    public ThumbnailException(String message) {
        super(message);
    }
}
