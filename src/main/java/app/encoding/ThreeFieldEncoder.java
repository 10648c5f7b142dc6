/*
 * Provides a stateless Encoder singleton for three numbered fields. At class load it builds a
 * ComponentFactory with EncodingPolicy.DEFAULT for each field number from 1 to 3. The encode
 * method sends the value to kc_2.w and then casts the output to EncodingContext.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class ThreeFieldEncoder implements Encoder {

  public static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

  // Builds the field descriptors; the results are not kept.
  static {
    // The field numbers are 1, 2 and 3, one per line.
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT)));
  }

  @Override
  public void encode(Object value, Object out) {
    kc_2.w(value);
    // This cast fails with ClassCastException for any other output type.
    EncodingContext ctx = (EncodingContext) out;
    // Always fails with a NullPointerException.
    throw null;
  }
}
