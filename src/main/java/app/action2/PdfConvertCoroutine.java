/*
 * Opens the PDF conversion screen for a list of files, as a coroutine body that never suspends. It
 * packs the files and a title/type pair into a Bundle, starts PDFConvertActivity from the current
 * activity when there is one, and always posts an unselect message on the default EventBus. invoke
 * builds a fresh instance through create and runs it at once with Unit.
 */
package app.action2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.event2.MessageEvent;
import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import kotlin.Pair;
import kotlin.Unit;
import app.coroutine.ArityLambda;
import kotlin.ResultKt;
import app.util3.UiExtensionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.activity.ActivityHolder;
public final class PdfConvertCoroutine extends ArityLambda
    implements Function2<Object, Object, Object>
{

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // The scope argument is ignored; the copy keeps the same files and pair.
        return new PdfConvertCoroutine(files, fileInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        obj = (PdfConvertCoroutine)create((CoroutineScope)obj, (Continuation)obj1);
        obj1 = Unit.INSTANCE;
        ((PdfConvertCoroutine) (obj)).invokeSuspend(obj1);
        return obj1;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Bundle bundle = new Bundle();
        // A new ArrayList is built because putParcelableArrayList takes an ArrayList; the elements
        // must be Parcelable for the bundle to be delivered.
        bundle.putParcelableArrayList("files", new ArrayList(files));
        Pair pair = fileInfo;
        // Pair first becomes the title and second the type; each is cast to String, so any other
        // type throws ClassCastException.
        bundle.putString("title", (String)pair.getFirst());
        bundle.putString("type", (String)pair.getSecond());
        AppCompatActivity activity = ActivityHolder.currentActivity();
        // With no current activity the screen is skipped, but the unselect message below is still
        // posted.
        if(activity != null)
        {
            Class class1 = PDFConvertActivity.class;
            UiExtensionsKt.startActivityWithBundle(activity, class1, bundle);
        }
        EventBus.getDefault().post(new MessageEvent(null, "UNSELECT_MODEL", null));
        return Unit.INSTANCE;
    }

    public final Pair fileInfo;
    public final List files;

    public PdfConvertCoroutine(List list, Pair pair, Continuation continuation)
    {
        super(2, continuation);
        files = list;
        fileInfo = pair;
    }


}
