/*
 * Writes a ResultBundle into an EncodingContext as three named fields. Each static FieldDescriptor
 * pairs a field name with a ComponentFactory field number (1, 2 or 3) under
 * EncodingPolicy.DEFAULT. The descriptors are built once at class load and shared by every call
 * through INSTANCE.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;
import encoders.FieldDescriptor;
import java.io.IOException;

public final class LogEventEncoder implements Encoder {

  public static final LogEventEncoder INSTANCE = new LogEventEncoder();
  /**
   * The name and number here go with the ResultBundle member that encode adds under this
   * descriptor.
   */
  public static final FieldDescriptor inferenceCommonLogEventField = new FieldDescriptor("inferenceCommonLogEvent", kc_2.j(kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT))));
  public static final FieldDescriptor imageInfoField = new FieldDescriptor("imageInfo", kc_2.j(kc_2.i(MessageMarker.class, new ComponentFactory(2, EncodingPolicy.DEFAULT))));
  public static final FieldDescriptor recognizerOptionsField = new FieldDescriptor("recognizerOptions", kc_2.j(kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT))));

  @Override
  public void encode(Object value, Object out) throws IOException {
    // Either cast throws ClassCastException if the caller passes another type.
    final ResultBundle input = (ResultBundle) value;
    final EncodingContext ctx = (EncodingContext) out;
    // Fields are added in number order 1, 2, 3, and an IOException from any add skips the adds
    // that follow it.
    ctx.add(inferenceCommonLogEventField, input.inferenceCommonLogEvent);
    ctx.add(imageInfoField, input.imageInfo);
    ctx.add(recognizerOptionsField, input.recognizerOptions);
  }
}
