/*
 * Immutable pair of float width and height with value equality and a "WxH" text form.
 */
package app.font.model;

public final class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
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
        if (obj instanceof FloatSize) {
            FloatSize floatSize = (FloatSize) obj;
            // Plain == is used, so two separate instances holding NaN never compare equal; only
            // the same instance does, via the identity check above.
            if (this.width == floatSize.width && this.height == floatSize.height) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // XOR of the raw bit patterns is symmetric, so a 2x3 and a 3x2 size get the same hash.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }
}
