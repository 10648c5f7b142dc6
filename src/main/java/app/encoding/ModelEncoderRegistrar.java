/*
 * Encoder singleton whose class initializer creates INSTANCE and then makes seven calls, each
 * building a ComponentFactory from an index and EncodingPolicy.DEFAULT, combining it with
 * MessageMarker.class through i and passing that to v. encode accepts the value and an
 * EncodingContext as untyped arguments.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class ModelEncoderRegistrar implements Encoder
{
    /**
     * Assigned in the static block before the seven factory calls.
     */
    public static final ModelEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // w receives the value first; a second argument of any type other than EncodingContext
        // makes the cast throw ClassCastException.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new ModelEncoderRegistrar();
        // Indices step by one from 1 to 7, and every call uses the same class argument and policy.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(3, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(4, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(5, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(6, EncodingPolicy.DEFAULT)));
        // Seventh and final call; should any call throw, the class fails to initialize with
        // ExceptionInInitializerError and INSTANCE is never readable.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(7, EncodingPolicy.DEFAULT)));
    }
}
