/*
 * Lists seven block cipher modes, each paired with the mode name as written in a Java Cipher
 * transformation string.
 */
package crypto;

import fb.a_2;
import fb.b_2;

public enum CipherMode {
    CBC("CBC"),

    CFB("CFB"),

    CTR("CTR"),

    ECB("ECB"),

    OFB("OFB"),

    CTS("CTS"),

    GCM("GCM");

    private final String typeName;

    private static final a_2 ENTRIES = new b_2(values());

    CipherMode(String typeName) {
        this.typeName = typeName;
    }

    public final String getTypeName() {
        return typeName;
    }
}
