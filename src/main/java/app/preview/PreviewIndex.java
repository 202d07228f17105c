/*
 * Holds one mutable index, which starts at -1 until assigned.
 */
package app.preview;

public final class PreviewIndex {
    public int index = -1;
}
