/*
 * Exposes one shared INSTANCE. Loading the class builds three ComponentFactory entries, numbered 1
 * to 3 and all with the DEFAULT policy, each paired with MessageMarker.class via kc_2.i and passed
 * to kc_2.v.
 */
package app.encoding;

import app.encoders.Encoder;
import app.encoders.EncodingContext;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;

public final class TextComponentRegistrarI implements Encoder {
    public static final TextComponentRegistrarI INSTANCE = new TextComponentRegistrarI();

    static {
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT)));
    }

    @Override // app.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        // The second argument must be an EncodingContext, or this cast throws ClassCastException.
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
