/*
 * Encoder singleton whose static block makes INSTANCE, then builds three ComponentFactory objects
 * with indices 1, 2 and 3 and EncodingPolicy.DEFAULT, each combined with MessageMarker.class by i
 * and handed to v.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class EventEncoderRegistrar implements Encoder
{
    /**
     * Set once, before the three factory calls.
     */
    public static final EventEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // Passes the value to w, then treats o2 as an EncodingContext; any other type fails the
        // cast.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new EventEncoderRegistrar();
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(3, EncodingPolicy.DEFAULT)));
    }
}
