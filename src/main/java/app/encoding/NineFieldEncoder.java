/*
 * Provides a stateless Encoder singleton for a message with nine numbered fields. Its static block
 * runs once at class load and builds a MessageMarker-keyed ComponentFactory with
 * EncodingPolicy.DEFAULT for each field number from 1 to 9, passing each through the kc_2 helpers.
 * The encode method sends the value to kc_2.w before it casts the output to EncodingContext.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class NineFieldEncoder implements Encoder {

  /**
   * One shared instance is enough because the class holds no per-object state.
   */
  public static final NineFieldEncoder INSTANCE = new NineFieldEncoder();

  // Builds the field descriptors; the results are not kept.
  static {
    // The field numbers run from 1 to 9, one per line, with no repeats.
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(4, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(5, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(6, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(7, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(8, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(9, EncodingPolicy.DEFAULT)));
  }

  @Override
  public void encode(Object value, Object out) {
    // This call comes before the cast, so it runs even if out has the wrong type.
    kc_2.w(value);
    EncodingContext ctx = (EncodingContext) out;
    // Always fails with a NullPointerException.
    throw null;
  }
}
