/*
 * Encoder singleton whose class setup builds two ComponentFactory entries, numbered 1 and 2. Both
 * use the DEFAULT policy and MessageMarker.class.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoding.Encoder;
import encoding.EncodingContext;

public final class ConfigEncoder implements Encoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT)));
    }

    @Override // encoding.Encoder
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        // Throws ClassCastException unless the second argument is an EncodingContext.
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
