/*
 * Lists three cipher padding schemes, each paired with the padding name used in a Java Cipher
 * transformation string.
 */
package crypto;

import fb.a_2;
import fb.b_2;

public enum CipherPadding {
    ISO_10126_PADDING("ISO10126Padding"),

    NO_PADDING("NoPadding"),

    PKCS5_PADDING("PKCS5Padding");

    private final String typeName;

    private static final a_2 ENTRIES = new b_2(values());

    CipherPadding(String typeName) {
        this.typeName = typeName;
    }

    public final String getTypeName() {
        return typeName;
    }
}
