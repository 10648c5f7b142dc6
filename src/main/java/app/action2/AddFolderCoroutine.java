/*
 * Runs the follow-up steps after a folder is created, as a coroutine body that never suspends. It
 * hands the new FileTable to an optional callback, opens the table only when the creating action's
 * multiSelect option is set, then records a preference entry. invoke builds a fresh instance
 * through create and runs invokeSuspend at once with Unit.
 */
package app.action2;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.utils.file.FileType;

import app.common.Unit;
import app.coroutine.ArityLambda;
import app.util3.PreferenceKt;
import app.util3.ResultKt;
import cb.Continuation;
import db.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import lb.Function2;
import ub.CoroutineScope;

public final class AddFolderCoroutine extends ArityLambda
    implements Function2
{

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // The scope argument is ignored; the copy keeps the same callback, table and options and
        // takes the new continuation.
        return new AddFolderCoroutine(callback, table, options, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        obj = (AddFolderCoroutine)create((CoroutineScope)obj, (Continuation)obj1);
        obj1 = Unit.INSTANCE;
        ((AddFolderCoroutine) (obj)).invokeSuspend(((Object) (obj1)));
        return ((Object) (obj1));
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure, before any side effect runs.
        ResultKt.throwOnFailure(obj);
        FileTable table1 = table;
        Function1 backaction = callback;
        // A null callback is skipped; the table is passed even when it is null.
        if(backaction != null)
            backaction.invoke(table1);
        // Opening needs all three: the multiSelect option, a non-null table and a non-null type on
        // it.
        if(options.multiSelect && table1 != null)
        {
            FileType filetype = table1.type;
            if(filetype != null)
                filetype.openFile(table1);
        }
        PreferenceKt.saveBundle("addView_createFolderSucc", null);
        return Unit.INSTANCE;
    }

    public final Function1 callback;
    public final CreateFolderAction options;
    public final FileTable table;

    public AddFolderCoroutine(Function1 backaction, FileTable fileTable, CreateFolderAction createFolderAction, Continuation continuation)
    {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        callback = backaction;
        table = fileTable;
        options = createFolderAction;
    }
}
