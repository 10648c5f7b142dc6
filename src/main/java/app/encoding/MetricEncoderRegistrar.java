/*
 * Encoder singleton with twelve setup calls in its class initializer: INSTANCE is created first,
 * then each call wraps a new ComponentFactory, built from an index and EncodingPolicy.DEFAULT,
 * together with MessageMarker.class through i and passes the result to v. The only field is
 * INSTANCE, and encode takes the value plus an EncodingContext as plain Objects.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class MetricEncoderRegistrar implements Encoder
{
    /**
     * Shared encoder, assigned first in the static block, before the twelve factory calls.
     */
    public static final MetricEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The value is handed to w before the context is touched; an o2 that is not an
        // EncodingContext makes the cast throw ClassCastException.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new MetricEncoderRegistrar();
        // Indices go 1, 2, 3 and onward to 12 with no gaps; the class argument and the DEFAULT
        // policy are the same in every call.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(3, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(4, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(5, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(6, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(7, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(8, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(9, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(10, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(11, EncodingPolicy.DEFAULT)));
        // Last of the twelve calls; if any call throws, class initialization fails with
        // ExceptionInInitializerError and INSTANCE cannot be read afterwards.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(12, EncodingPolicy.DEFAULT)));
    }
}
