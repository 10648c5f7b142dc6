/*
 * Encoder singleton whose static block creates INSTANCE, then builds three ComponentFactory
 * objects, indices 1 to 3 with EncodingPolicy.DEFAULT, each joined to MessageMarker.class by i and
 * passed to v.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class SessionEncoderRegistrar implements Encoder
{
    /**
     * Set once, ahead of the three factory calls.
     */
    public static final SessionEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The value goes to w; o2 must be an EncodingContext or the cast throws
        // ClassCastException.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new SessionEncoderRegistrar();
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(3, EncodingPolicy.DEFAULT)));
    }
}
