/*
 * Abstract source of java.util.Random instances; each subclass decides how newRandom builds one.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomBase {
    public abstract Random newRandom();
}
