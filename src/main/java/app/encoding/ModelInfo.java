/*
 * Immutable value built from a ModelInfoBuilder that holds a model kind, an enabled flag and
 * recognizer options, with equality and hashing over those three.
 */
package app.encoding;

import java.util.Arrays;
import parcel.Preconditions;

public final class ModelInfo {
    public final Boolean enabled;
    public final RecognizerOptions options;
    public final ModelKind type;

    /**
     * Each builder field is cast to its declared type, so a wrongly typed value throws
     * ClassCastException here.
     */
    public ModelInfo(ModelInfoBuilder builder) {
        this.type = (ModelKind) builder.type;
        this.enabled = (Boolean) builder.enabled;
        this.options = (RecognizerOptions) builder.options;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ModelInfo)) {
            return false;
        }
        ModelInfo info = (ModelInfo) other;
        // Fields not carried by this class are compared as null.
        return Preconditions.equal(this.type, info.type) && Preconditions.equal(null, null) && Preconditions.equal(this.enabled, info.enabled) && Preconditions.equal(null, null) && Preconditions.equal(this.options, info.options);
    }

    @Override
    public final int hashCode() {
        // The null slots mirror the positions used in equals, so objects equal there also hash
        // alike.
        return Arrays.hashCode(new Object[]{this.type, null, this.enabled, null, this.options});
    }
}
