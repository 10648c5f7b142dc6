/*
 * Holds one shared SerializableRandom and a RandomProvider that is picked once at class load.
 * ThreadLocalRandomProvider is used when SdkVersion.value is null or at least 34, and
 * LegacyRandomProvider otherwise.
 */
package app.random;

import sdk.SdkVersion;

import app.random2.ThreadLocalRandomProvider;

public abstract class RandomBase {
    public static final SerializableRandom SERIALIZABLE_RANDOM = new SerializableRandom();
    public static final RandomProvider PROVIDER;

    static {
        Integer r = SdkVersion.value;
        PROVIDER = r == null || r >= 34 ? new ThreadLocalRandomProvider() : new LegacyRandomProvider();
    }
}
