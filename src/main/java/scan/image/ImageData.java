/*
 * Wraps pixel bytes in a BitReader starting at offset zero, alongside an origin, a crop rectangle
 * and a rotation flag; width and height are only checked, not stored.
 */
package scan.image;

import android.graphics.Rect;

/**
 * Container for image data and its resolution.
 */
public final class ImageData {
    public final BitReader reader;
    public Rect crop;
    public final int left;
    public final int top;
    public boolean rotated;

    public ImageData(byte[] data, int width, int height, int left, int top) {
        this.reader = new BitReader(data);
        this.top = top;
        this.left = left;
        // Needs at least one byte per pixel: a 640x480 image requires 307200 bytes, or
        // construction throws.
        if (width * height > data.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height + " > " + data.length);
        }
    }
}
