/*
 * Singleton Encoder whose static block builds fourteen ComponentFactory values numbered 1 to 14
 * without gaps, all with EncodingPolicy.DEFAULT, and passes each, paired with MessageMarker.class,
 * to kc_2.i and that result to kc_2.v. Static initializers run in textual order, so INSTANCE
 * exists before the block starts, and the block runs once when the class is initialized.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import encoders.Encoder;
import encoders.EncodingContext;

public final class FourteenFieldEncoder implements Encoder {
    /**
     * One shared instance serves every caller, as the class has no instance state.
     */
    public static final FourteenFieldEncoder INSTANCE = new FourteenFieldEncoder();

    static {
        // Each step repeats the same pattern with the next number, so the fourteen calls run in
        // the order of the numbers 1 to 14.
        ComponentFactory aValue = new ComponentFactory(1, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, aValue));
        ComponentFactory bValue = new ComponentFactory(2, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, bValue));
        ComponentFactory cValue = new ComponentFactory(3, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, cValue));
        ComponentFactory dValue = new ComponentFactory(4, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, dValue));
        ComponentFactory eValue = new ComponentFactory(5, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, eValue));
        ComponentFactory fValue = new ComponentFactory(6, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, fValue));
        ComponentFactory gValue = new ComponentFactory(7, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, gValue));
        ComponentFactory hValue = new ComponentFactory(8, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, hValue));
        ComponentFactory iValue = new ComponentFactory(9, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, iValue));
        ComponentFactory jValue = new ComponentFactory(10, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, jValue));
        ComponentFactory kValue = new ComponentFactory(11, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, kValue));
        ComponentFactory lValue = new ComponentFactory(12, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, lValue));
        ComponentFactory mValue = new ComponentFactory(13, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, mValue));
        ComponentFactory nValue = new ComponentFactory(14, EncodingPolicy.DEFAULT);
        kc_2.v(kc_2.i(MessageMarker.class, nValue));
    }

    @Override
    public final void encode(Object value, Object encoder) {
        kc_2.w(value);
        // The encoder argument must be an EncodingContext, otherwise this cast throws
        // ClassCastException.
        EncodingContext enc = (EncodingContext) encoder;
        throw new NullPointerException();
    }
}
