/*
 * Supplies the Encoder registered in EncodingConfig for Message140, shared as INSTANCE. Its static
 * block runs once, at class initialization, and builds FieldTags for numbers 1, 2, 4, 5 and 6 with
 * EncodingPolicy.DEFAULT, each passed through kc_2.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import v5.Encoder;
import v5.EncodingContext;

public final class TextEncoder implements Encoder {
    public static final TextEncoder INSTANCE;

    static {
        INSTANCE = new TextEncoder();
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(1, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(2, EncodingPolicy.DEFAULT)));
        // No tag is built for number 3, so the sequence jumps from 2 to 4.
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(4, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(5, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(6, EncodingPolicy.DEFAULT)));
    }

    public TextEncoder() {}

    @Override
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
