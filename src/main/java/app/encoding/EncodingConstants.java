/*
 * Holds ZERO, which is set to 0 in a static block, so javac does not inline it as a compile-time
 * constant.
 */
package app.encoding;

public abstract class EncodingConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        EncodingConstants.class.getClassLoader();
    }
}
