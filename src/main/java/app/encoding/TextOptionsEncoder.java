/*
 * Singleton Encoder that writes a RecognizerOptions as three named fields: languageOption from its
 * ModelConfig, then isUsingLegacyApi and sdkVersion. The static block builds each FieldKey from
 * its name and the map kc_2.i returns for MessageMarker.class and a ComponentFactory numbered 3, 4
 * or 5, passed through kc_2.j.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;
import encoders.FieldKey;
import java.io.IOException;
import java.util.HashMap;

public final class TextOptionsEncoder implements Encoder {
    public static final TextOptionsEncoder INSTANCE = new TextOptionsEncoder();
    public static final FieldKey languageOptionKey;
    public static final FieldKey isUsingLegacyApiKey;
    public static final FieldKey sdkVersionKey;

    static {
        HashMap languageOptionMap = kc_2.i(MessageMarker.class, new ComponentFactory(3, EncodingPolicy.DEFAULT));
        languageOptionKey = new FieldKey("languageOption", kc_2.j(languageOptionMap));
        HashMap isUsingLegacyApiMap = kc_2.i(MessageMarker.class, new ComponentFactory(4, EncodingPolicy.DEFAULT));
        isUsingLegacyApiKey = new FieldKey("isUsingLegacyApi", kc_2.j(isUsingLegacyApiMap));
        HashMap sdkVersionMap = kc_2.i(MessageMarker.class, new ComponentFactory(5, EncodingPolicy.DEFAULT));
        sdkVersionKey = new FieldKey("sdkVersion", kc_2.j(sdkVersionMap));
    }

    @Override
    public final void encode(Object value, Object encoder) throws IOException {
        // Value must be a RecognizerOptions and encoder an EncodingContext, else
        // ClassCastException; any IOException from add reaches the caller.
        RecognizerOptions options = (RecognizerOptions) value;
        EncodingContext enc = (EncodingContext) encoder;
        ModelConfig options2 = options.options;

        // A null ModelConfig is passed to add as is.
        enc.add(languageOptionKey, options2);
        // The legacy-API flag and SDK version are always written as unset.
        enc.add(isUsingLegacyApiKey, null);
        enc.add(sdkVersionKey, null);
    }
}
