/*
 * Lists the three ways of making a signature, each tied to the string resource for its label.
 * getValue returns that resource id, and the keyboard mode is the one that shows the text hint in
 * the signer.
 */
package app.callbacks2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.ralvalor.pdfeditorandriod.R;

public enum SignatureMode {
    Keyboard(R.string.sign_signature_model_keyboard),
    Draw(R.string.sign_signature_model_draw),
    Image(R.string.sign_signature_model_image);

    private final int value;

    /**
     * This holds every constant in declaration order: Keyboard, Draw, Image.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private SignatureMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
