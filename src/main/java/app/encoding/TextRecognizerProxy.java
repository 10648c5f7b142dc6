/*
 * Wraps a recognizer binder, giving the superclass the ITextRecognizer interface descriptor and
 * the number 3.
 */
package app.encoding;

import android.os.IBinder;

public final class TextRecognizerProxy extends com.google.android.gms.internal.measurement.g0_2 {
    public TextRecognizerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 3);
    }
}
