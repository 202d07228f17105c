/*
 * Immutable integer width and height with aspect-preserving scaling against a target size,
 * ordering by area, and value equality over both sides.
 */
package scan.image;

/**
 * Represents a size with width and height.
 */
public final class Size2 implements Comparable {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps this aspect ratio and matches one side of other so that the result covers it;
     * comparing cross products picks the side. For example, 4x3 against 100x100 gives 400 > 300,
     * so the height is matched and the width becomes 400/3 = 133, giving 133x100. Division
     * truncates and needs non-zero sides.
     */
    public final Size2 fitWithin(Size2 other) {
        int ry = other.height;
        int wx = this.width;
        int rx = other.width;
        int wy = this.height;
        if (wx * ry <= rx * wy) {
            return new Size2(rx, rx * wy / wx);
        }
        return new Size2((wx * ry) / wy, ry);
    }

    /**
     * Same scaling with the test reversed, so the result fits inside other: 4x3 against 100x100
     * gives 100x75.
     */
    public final Size2 fillWithin(Size2 other) {
        int ry = other.height;
        int wx = this.width;
        int rx = other.width;
        int wy = this.height;
        if (wx * ry >= rx * wy) {
            return new Size2(rx, rx * wy / wx);
        }
        return new Size2((wx * ry) / wy, ry);
    }

    @Override
    public final int compareTo(Object other) {
        Size2 otherSize = (Size2) other;
        int area = this.height * this.width;
        int otherArea = otherSize.height * otherSize.width;
        if (otherArea < area) {
            return 1;
        }
        return otherArea > area ? -1 : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Size2.class != obj.getClass()) {
            return false;
        }
        Size2 other = (Size2) obj;
        if (this.width != other.width) {
            return false;
        }
        return this.height == other.height;
    }

    @Override
    public final int hashCode() {
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
