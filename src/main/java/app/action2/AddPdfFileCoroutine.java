/*
 * Runs the follow-up steps after an empty PDF is created, as a coroutine body that never suspends.
 * The new FileTable goes to an optional callback, is opened through its own FileType, and then a
 * preference entry is saved and an unselect event is logged. invoke builds a fresh instance
 * through create and runs it at once with Unit.
 */
package app.action2;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.AnalyticsLogger;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.utils.file.FileType;

import org.greenrobot.eventbus.EventBus;
import app.common.Unit;
import app.coroutine.ArityLambda;
import app.util3.PreferenceKt;
import app.util3.ResultKt;
import cb.Continuation;
import db.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import lb.Function2;
import ub.CoroutineScope;

public final class AddPdfFileCoroutine extends ArityLambda
    implements Function2
{

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // The scope argument is ignored; the copy keeps the callback and table.
        return new AddPdfFileCoroutine(callback, table, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        obj = (AddPdfFileCoroutine)create((CoroutineScope)obj, (Continuation)obj1);
        obj1 = Unit.INSTANCE;
        ((AddPdfFileCoroutine) (obj)).invokeSuspend(((Object) (obj1)));
        return ((Object) (obj1));
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the callback or any save runs.
        ResultKt.throwOnFailure(obj);
        FileTable table1 = table;
        Function1 backaction = callback;
        if(backaction != null)
            backaction.invoke(table1);
        // Unlike the folder case, no option gates opening; a non-null table with a non-null type
        // is enough.
        if(table1 != null)
        {
            FileType filetype = table1.type;
            if(filetype != null)
                filetype.openFile(table1);
        }
        PreferenceKt.saveBundle("addView_createEmpPdfSucc", null);
        // Runs after opening, whether or not a file was opened.
        AnalyticsLogger.logEvent("UNSELECT_MODEL", null, 5, EventBus.getDefault());
        return Unit.INSTANCE;
    }

    public final Function1 callback;
    public final FileTable table;

    public AddPdfFileCoroutine(Function1 backaction, FileTable fileTable, Continuation continuation)
    {
        super(2, continuation);
        callback = backaction;
        table = fileTable;
    }
}
