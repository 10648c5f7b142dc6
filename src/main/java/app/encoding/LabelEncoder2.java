/*
 * Encoder singleton with a six-entry layout. Class setup builds ComponentFactory entries numbered
 * 1 to 6, all with the DEFAULT policy and MessageMarker.class, and encode receives a value and an
 * EncodingContext.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoding.Encoder;
import encoding.EncodingContext;

public final class LabelEncoder2 implements Encoder {
    public static final LabelEncoder2 INSTANCE = new LabelEncoder2();

    static {
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(4, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(5, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(6, EncodingPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        // Fails with ClassCastException unless the second argument is an EncodingContext.
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
