/*
 * Singleton Encoder whose static block builds ComponentFactory values numbered 1 to 8, each with
 * EncodingPolicy.DEFAULT, and hands each, paired with MessageMarker.class, to kc_2.i and that
 * result to kc_2.v. Static initializers run in textual order, so INSTANCE is assigned before the
 * block runs, and the block runs once per class initialization.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class EightFieldEncoder implements Encoder {
    public static final EightFieldEncoder INSTANCE = new EightFieldEncoder();

    static {
        ComponentFactory aValue = new ComponentFactory(1, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, aValue));
        ComponentFactory bValue = new ComponentFactory(2, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, bValue));
        ComponentFactory cValue = new ComponentFactory(3, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, cValue));
        ComponentFactory dValue = new ComponentFactory(4, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, dValue));
        ComponentFactory eValue = new ComponentFactory(5, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, eValue));
        ComponentFactory fValue = new ComponentFactory(6, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, fValue));
        ComponentFactory gValue = new ComponentFactory(7, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, gValue));
        ComponentFactory hValue = new ComponentFactory(8, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, hValue));
    }

    @Override
    public final void encode(Object value, Object encoder) {
        kc_2.w(value);
        // The encoder argument must be an EncodingContext, otherwise this cast throws
        // ClassCastException.
        EncodingContext enc = (EncodingContext) encoder;
        throw new NullPointerException();
    }
}
