/*
 * Encoder that writes a ResponseHolder's ModelKind under one field descriptor named errorCode. The
 * descriptor is built once at class load and reused by every encode call.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoding.Encoder;
import encoding.EncodingContext;
import encoding.FieldDescriptor;
import java.io.IOException;
import java.util.HashMap;

public final class ErrorCodeEncoder implements Encoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        // The map pairs MessageMarker.class with field number 1 and the DEFAULT policy, and the
        // descriptor's second argument is derived from it.
        HashMap map = kc_2.i(MessageMarker.class, new ComponentFactory(1, EncodingPolicy.DEFAULT));
        ERROR_CODE_DESCRIPTOR = new FieldDescriptor("errorCode", kc_2.j(map));
    }

    @Override // encoding.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // A first argument of another type throws ClassCastException here, and a null one fails on
        // the field read below, before anything reaches the context.
        ResponseHolder holder = (ResponseHolder) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        ModelKind response = holder.response;
        // Any IOException raised by the context propagates to the caller unchanged.
        encodingContext.add(ERROR_CODE_DESCRIPTOR, response);
    }
}
