/*
 * Encoder singleton configured by its class initializer: after INSTANCE is created, five calls
 * each pair MessageMarker.class with a new ComponentFactory built from an index and
 * EncodingPolicy.DEFAULT via i, then pass the result to v. encode takes the value and an
 * EncodingContext.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class FrameEncoderRegistrar implements Encoder
{
    /**
     * Shared encoder, assigned before the five factory calls.
     */
    public static final FrameEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The value is given to w first; the second argument must be an EncodingContext or the
        // cast throws ClassCastException.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new FrameEncoderRegistrar();
        // Indices run 1 through 5 without gaps, all with the DEFAULT policy.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(3, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(4, EncodingPolicy.DEFAULT)));
        // Final call; an exception from any of these aborts class initialization.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(5, EncodingPolicy.DEFAULT)));
    }
}
