/*
 * Exposes one shared Encoder instance; class initialization builds three Event encoding rules,
 * numbered 1 to 3 at default priority, each result of kc_2.g passed to kc_2.v.
 */
package app.util3;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import v5.Encoder;
import v5.EncodingContext;

public final class ProcessEncoderRegistrar implements Encoder {
    /**
     * Assigned before the rules are built, since static initializers run in source order.
     */
    public static final ProcessEncoderRegistrar INSTANCE = new ProcessEncoderRegistrar();

    static {
        kc_2.v(kc_2.g(Event.class, new EncodingRule(1, Priority.DEFAULT)));
        kc_2.v(kc_2.g(Event.class, new EncodingRule(2, Priority.DEFAULT)));
        kc_2.v(kc_2.g(Event.class, new EncodingRule(3, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        kc_2.w(value);
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
