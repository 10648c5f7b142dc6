/*
 * Builds request parcels for creating a text recognizer and turns the binder read from each reply
 * into a TextRecognizerProxy. Both methods write the caller's ObjectWrapper as a strong binder
 * into a parcel obtained from A. Each then passes that parcel to C, with 1 for the plain form and
 * 2 for the form with options, and reads exactly one strong binder back.
 */
package app.encoding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvh;

public final class TextRecognizerCreatorProxy extends com.google.android.gms.internal.measurement.g0_2 implements TextRecognizerCreator {
    @Override // app.encoding.TextRecognizerCreator
    public final TextRecognizerProxy newTextRecognizer(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = A();
        int i = EncodingConstants.ZERO;
        parcel.writeStrongBinder(objectWrapper);
        Parcel reply = C(parcel, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        TextRecognizerProxy textRecognizerProxy = null;
        if (readStrongBinder != null) {
            // queryLocalInterface returns an object only when the binder lives in this process;
            // that object is reused if it is already a TextRecognizerProxy, otherwise the raw
            // binder is wrapped. A null binder leaves the result null.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            if (queryLocalInterface instanceof TextRecognizerProxy) {
                textRecognizerProxy = (TextRecognizerProxy) queryLocalInterface;
            } else {
                textRecognizerProxy = new TextRecognizerProxy(readStrongBinder);
            }
        }
        // The reply is returned to the parcel pool here, so nothing may read from it afterwards.
        reply.recycle();
        return textRecognizerProxy;
    }

    @Override // app.encoding.TextRecognizerCreator
    public final TextRecognizerProxy newTextRecognizerWithOptions(ObjectWrapper objectWrapper, zzvh options) throws RemoteException {
        Parcel parcel = A();
        int i = EncodingConstants.ZERO;
        parcel.writeStrongBinder(objectWrapper);
        // The 1 flags a present parcelable ahead of its fields, the usual binder convention; a
        // null options fails with NullPointerException on the next line.
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        Parcel reply = C(parcel, 2);
        IBinder readStrongBinder = reply.readStrongBinder();
        TextRecognizerProxy textRecognizerProxy = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            if (queryLocalInterface instanceof TextRecognizerProxy) {
                textRecognizerProxy = (TextRecognizerProxy) queryLocalInterface;
            } else {
                textRecognizerProxy = new TextRecognizerProxy(readStrongBinder);
            }
        }
        reply.recycle();
        return textRecognizerProxy;
    }

    public TextRecognizerCreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
