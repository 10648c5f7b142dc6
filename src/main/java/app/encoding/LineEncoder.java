/*
 * Supplies the Encoder registered in EncodingConfig for Message127, shared as INSTANCE; class
 * initialization builds FieldTags for numbers 1 and 2 with EncodingPolicy.DEFAULT, each passed
 * through kc_2.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import v5.Encoder;
import v5.EncodingContext;

public final class LineEncoder implements Encoder {
    public static final LineEncoder INSTANCE;

    static {
        INSTANCE = new LineEncoder();
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(1, EncodingPolicy.DEFAULT)));
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(2, EncodingPolicy.DEFAULT)));
    }

    public LineEncoder() {}

    @Override
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
