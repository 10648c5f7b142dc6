/*
 * Singleton Encoder whose static block builds ComponentFactory values numbered 1 and 2, both with
 * EncodingPolicy.DEFAULT, passing each with MessageMarker.class to kc_2.i and the result to
 * kc_2.v; INSTANCE is assigned before the block runs.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class TwoFieldEncoder implements Encoder {

    public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

    static {
        ComponentFactory aValue = new ComponentFactory(1, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, aValue));
        ComponentFactory bValue = new ComponentFactory(2, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, bValue));
    }

    @Override
    public final void encode(Object value, Object encoder) {
        kc_2.w(value);
        EncodingContext enc = (EncodingContext) encoder;
        throw new NullPointerException();
    }
}
