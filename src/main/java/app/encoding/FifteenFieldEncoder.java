/*
 * Provides a stateless Encoder singleton for a message with fifteen numbered fields. When the
 * class loads, its static block builds one ComponentFactory for each field number from 1 through
 * 15. Each factory uses EncodingPolicy.DEFAULT, is keyed to MessageMarker, and passes through the
 * kc_2 helpers. Callers use INSTANCE, whose encode method first hands the value to kc_2.w and then
 * casts the output argument to EncodingContext.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class FifteenFieldEncoder implements Encoder {

  /**
   * The class has no instance fields, so this one object can serve every caller.
   */
  public static final FifteenFieldEncoder INSTANCE = new FifteenFieldEncoder();

  // Builds the field descriptors; the results are not kept.
  static {
    // The lines differ only in the field number, which runs from 1 to 15 without gaps, so each
    // number appears exactly once.
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(4, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(5, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(6, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(7, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(8, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(9, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(10, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(11, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(12, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(13, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(14, EncodingPolicy.DEFAULT)));
    kc_2.v(kc_2.i(MessageMarker.class, new ComponentFactory(15, EncodingPolicy.DEFAULT)));
  }

  @Override
  public void encode(Object value, Object out) {
    // This call runs before the cast below, so kc_2.w sees the value even when out is not an
    // EncodingContext.
    kc_2.w(value);
    // The cast throws ClassCastException for any other output type.
    EncodingContext ctx = (EncodingContext) out;
    // Always fails with a NullPointerException.
    throw null;
  }
}
