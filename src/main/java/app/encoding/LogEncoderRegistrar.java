/*
 * Encoder singleton like the other registrars but with a single setup call: INSTANCE, then one
 * ComponentFactory with index 1 and EncodingPolicy.DEFAULT passed through i and v.
 */
package app.encoding;

import v5.Encoder;
import v5.EncodingContext;

public final class LogEncoderRegistrar implements Encoder
{
    public static final LogEncoderRegistrar INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // w gets the value; o2 must be an EncodingContext or the cast fails.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.w(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
    
    static {
        INSTANCE = new LogEncoderRegistrar();
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.v(com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2.i((Class)MessageMarker.class, (Object)new ComponentFactory(1, EncodingPolicy.DEFAULT)));
    }
}
