/*
 * Exposes one shared Encoder instance; initializing the class builds six Event encoding rules with
 * distinct numbers 1 through 6, all at Priority.DEFAULT, each passed from kc_2.g into kc_2.v one
 * after another.
 */
package app.util3;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import v5.Encoder;
import v5.EncodingContext;

public final class SessionEncoderRegistrar implements Encoder {
    /**
     * Constructed before the six rules exist, because static initializers run in the order
     * written.
     */
    public static final SessionEncoderRegistrar INSTANCE = new SessionEncoderRegistrar();

    static {
        kc_2.v(kc_2.g(Event.class, new EncodingRule(1, Priority.DEFAULT)));
        kc_2.v(kc_2.g(Event.class, new EncodingRule(2, Priority.DEFAULT)));
        kc_2.v(kc_2.g(Event.class, new EncodingRule(3, Priority.DEFAULT)));
        kc_2.v(kc_2.g(Event.class, new EncodingRule(4, Priority.DEFAULT)));
        kc_2.v(kc_2.g(Event.class, new EncodingRule(5, Priority.DEFAULT)));
        kc_2.v(kc_2.g(Event.class, new EncodingRule(6, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        kc_2.w(value);
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
