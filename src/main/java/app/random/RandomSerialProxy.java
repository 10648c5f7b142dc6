/*
 * Serialized form of SerializableRandom. readResolve replaces each proxy that is read back with
 * RandomBase.SERIALIZABLE_RANDOM, so deserializing yields the shared instance.
 */
package app.random;

import java.io.Serializable;

public final class RandomSerialProxy implements Serializable {
    private static final long serialVersionUID = 0;
    public static final RandomSerialProxy INSTANCE = new RandomSerialProxy();

    /**
     * @return Resolved object.
     */
    private final Object readResolve() {
        return RandomBase.SERIALIZABLE_RANDOM;
    }
}
