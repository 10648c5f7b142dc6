/*
 * Supplies the Encoder that EncodingConfig registers for Message82, shared through the singleton
 * INSTANCE. Its static block runs once, on first use of the class, and builds a FieldTag for every
 * field number from 1 through 11, each passed through kc_2.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import v5.Encoder;
import v5.EncodingContext;

public final class ImageEncoder implements Encoder {
    public static final ImageEncoder INSTANCE;

    static {
        INSTANCE = new ImageEncoder();
        // Eleven tags follow, one per number in rising order, and every one is built with the same
        // EncodingPolicy.DEFAULT.
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(1, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(2, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(3, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(4, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(5, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(6, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(7, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(8, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(9, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(10, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(11, EncodingPolicy.DEFAULT)));
    }

    public ImageEncoder() {}

    @Override
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
