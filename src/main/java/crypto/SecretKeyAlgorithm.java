/*
 * Lists three secret key algorithms, each paired with the name string that Java key factories and
 * generators accept.
 */
package crypto;

import fb.a_2;
import fb.b_2;

public enum SecretKeyAlgorithm {
    AES("AES"),

    DES("DES"),

    DESEDE("DESede");

    private final String typeName;

    private static final a_2 ENTRIES = new b_2(values());

    SecretKeyAlgorithm(String typeName) {
        this.typeName = typeName;
    }

    public final String getTypeName() {
        return typeName;
    }
}
