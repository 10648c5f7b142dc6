/*
 * Encoder singleton set up entirely by its class initializer, which creates INSTANCE and then
 * passes four ComponentFactory objects, indices 1 to 4, each with EncodingPolicy.DEFAULT and
 * MessageMarker.class, through i and v.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class DeviceEncoderRegistrar implements Encoder
{
    /**
     * Assigned before any of the factory calls run.
     */
    public static final DeviceEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // w sees the value first; an o2 that is not an EncodingContext makes the cast throw
        // ClassCastException.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new DeviceEncoderRegistrar();
        // Only the index changes across the four calls, from 1 up to 4.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(2, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(3, EncodingPolicy.DEFAULT)));
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(4, EncodingPolicy.DEFAULT)));
    }
}
