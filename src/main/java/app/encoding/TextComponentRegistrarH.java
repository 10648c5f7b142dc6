/*
 * Exposes one shared INSTANCE; loading the class pairs one ComponentFactory, numbered 1 with the
 * DEFAULT policy, with MessageMarker.class via kc_2.i for kc_2.v.
 */
package app.encoding;

import app.encoders.Encoder;
import app.encoders.EncodingContext;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;

public final class TextComponentRegistrarH implements Encoder {
    public static final TextComponentRegistrarH INSTANCE = new TextComponentRegistrarH();

    static {
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
    }

    @Override // app.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        // The second argument must be an EncodingContext, or this cast throws ClassCastException.
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
