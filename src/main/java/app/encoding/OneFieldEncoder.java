/*
 * Singleton Encoder whose static block builds one ComponentFactory numbered 1 with
 * EncodingPolicy.DEFAULT and passes it, with MessageMarker.class, to kc_2.i and the result to
 * kc_2.v.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class OneFieldEncoder implements Encoder {
    public static final OneFieldEncoder INSTANCE = new OneFieldEncoder();

    static {
        ComponentFactory aValue = new ComponentFactory(1, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, aValue));
    }

    @Override
    public final void encode(Object value, Object encoder) {
        kc_2.w(value);
        EncodingContext enc = (EncodingContext) encoder;
        throw new NullPointerException();
    }
}
