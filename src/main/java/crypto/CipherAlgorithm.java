/*
 * Lists three cipher algorithms, each paired with the name string used by the standard Java crypto
 * APIs.
 */
package crypto;

import fb.a_2;
import fb.b_2;

public enum CipherAlgorithm {
    AES("AES"),

    DES("DES"),

    DESEDE("DESede");

    private final String typeName;

    private static final a_2 ENTRIES = new b_2(values());

    CipherAlgorithm(String typeName) {
        this.typeName = typeName;
    }

    public final String getTypeName() {
        return typeName;
    }
}
