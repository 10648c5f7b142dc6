/*
 * Immutable wrapper around one ModelConfig, taken from a TaggedWrapper's value, whose equality and
 * hash depend on that config alone.
 */
package app.encoding;

import java.util.Arrays;
import json.TaggedWrapper;
import parcel.Preconditions;

public final class RecognizerOptions {
    public final ModelConfig options;

    public RecognizerOptions(TaggedWrapper builder) {
        // The wrapper's value must be a ModelConfig or null, otherwise the cast throws
        // ClassCastException.
        this.options = (ModelConfig) builder.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RecognizerOptions)) {
            return false;
        }
        RecognizerOptions options = (RecognizerOptions) other;
        // The two fields not carried by this class are compared as null.
        return Preconditions.equal(this.options, options.options) && Preconditions.equal(null, null) && Preconditions.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three-slot layout that equals compares, so equal options give equal
        // hashes.
        return Arrays.hashCode(new Object[]{this.options, null, null});
    }
}
