/*
 * Encoder singleton whose whole setup runs in class initialization: INSTANCE is created first,
 * then six calls each build a ComponentFactory from an index and EncodingPolicy.DEFAULT, combine
 * it with MessageMarker.class through i, and pass that result to v. encode receives the value and
 * an EncodingContext as untyped Objects.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class ConfigEncoderRegistrar implements Encoder
{
    /**
     * Assigned in the static block ahead of the six factory calls.
     */
    public static final ConfigEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The value goes to w before the context is used; a second argument that is not an
        // EncodingContext makes the cast below throw ClassCastException.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new ConfigEncoderRegistrar();
        // Indices climb by one from 1 to 6, while the class argument and the policy stay the same
        // in every call.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(3, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(4, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(5, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(6, EncodingPolicy.DEFAULT)));
    }
}
