/*
 * Supplies the Encoder registered in EncodingConfig for Message95, shared as INSTANCE; class
 * initialization builds a single FieldTag, number 1, with EncodingPolicy.DEFAULT and passes it
 * through kc_2.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import v5.Encoder;
import v5.EncodingContext;

public final class MetadataEncoder implements Encoder {
    public static final MetadataEncoder INSTANCE;

    static {
        INSTANCE = new MetadataEncoder();
        kc_2.v(kc_2.i(MessageMarker.class, new FieldTag(1, EncodingPolicy.DEFAULT)));
    }

    public MetadataEncoder() {}

    @Override
    public final void encode(Object obj, Object obj2) {
        kc_2.w(obj);
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
