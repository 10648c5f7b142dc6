/*
 * Singleton Encoder whose static block makes three ComponentFactory values, numbered 1 through 3
 * and all using EncodingPolicy.DEFAULT, passing each with MessageMarker.class to kc_2.i and the
 * result to kc_2.v, once per class initialization.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class ThreeFieldEncoderC implements Encoder {
    public static final ThreeFieldEncoderC INSTANCE = new ThreeFieldEncoderC();

    static {
        ComponentFactory aValue = new ComponentFactory(1, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, aValue));
        ComponentFactory bValue = new ComponentFactory(2, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, bValue));
        ComponentFactory cValue = new ComponentFactory(3, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, cValue));
    }

    @Override
    public final void encode(Object value, Object encoder) {
        kc_2.w(value);
        // An encoder of any type other than EncodingContext makes this cast throw
        // ClassCastException.
        EncodingContext enc = (EncodingContext) encoder;
        throw new NullPointerException();
    }
}
