/*
 * Scrambles an int by multiplying, rotating left 15 bits, then multiplying again; products wrap on
 * overflow.
 */
package app.util3;

public abstract class HashMixer {
    public static int mixHash(int hash) {
        int k1 = hash * 0xcc9e2d51;
        k1 = Integer.rotateLeft(k1, 15);
        k1 *= 0x1b873593;
        return k1;
    }
}
