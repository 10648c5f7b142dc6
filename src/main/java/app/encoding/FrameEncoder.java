/*
 * Encoder singleton with an eleven-entry layout. Class setup builds one ComponentFactory for each
 * number from 1 to 11, all with the DEFAULT policy and MessageMarker.class, and encode receives a
 * value plus an EncodingContext.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoding.Encoder;
import encoding.EncodingContext;

public final class FrameEncoder implements Encoder {
    public static final FrameEncoder INSTANCE = new FrameEncoder();

    static {
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(4, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(5, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(6, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(7, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(8, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(9, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(10, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(11, EncodingPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        // Throws ClassCastException if the second argument is anything but an EncodingContext.
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
