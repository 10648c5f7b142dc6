/*
 * Immutable pair of int width and height with value equality and a "WxH" text form.
 */
package app.font.model;

public final class IntSize {
    public final int width;
    public final int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof IntSize) {
            IntSize intSize = (IntSize) obj;
            if (this.width == intSize.width && this.height == intSize.height) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int width = this.width;
        // Rotating width by 16 bits before the XOR keeps swapped sizes apart: 2x3 gives 0x20000 ^
        // 3 = 0x20003, while 3x2 gives 0x30000 ^ 2 = 0x30002.
        return this.height ^ ((width << 16) | (width >>> 16));
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }
}
