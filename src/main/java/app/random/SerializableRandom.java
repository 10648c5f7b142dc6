/*
 * writeReplace writes RandomSerialProxy.INSTANCE in place of this object, and that proxy resolves
 * back to the shared singleton on read.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandom extends RandomBase implements Serializable {
    private final Object writeReplace() {
        return RandomSerialProxy.INSTANCE;
    }
}
