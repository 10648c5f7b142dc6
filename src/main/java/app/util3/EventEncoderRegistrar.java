/*
 * Exposes one shared Encoder instance; class initialization builds a single Event encoding rule,
 * number 1 at default priority, and passes the result of kc_2.g to kc_2.v.
 */
package app.util3;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import v5.Encoder;
import v5.EncodingContext;

public final class EventEncoderRegistrar implements Encoder {
    public static final EventEncoderRegistrar INSTANCE = new EventEncoderRegistrar();

    static {
        kc_2.v(kc_2.g(Event.class, new EncodingRule(1, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        kc_2.w(value);
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
