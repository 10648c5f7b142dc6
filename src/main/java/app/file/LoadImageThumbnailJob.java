/*
 * Loads a small image thumbnail straight from a file record's path with Glide and waits for it
 * inside a coroutine. invoke creates a job bound to the continuation and runs the body at once
 * with Unit. The body blocks for up to two seconds and returns the loaded result. On failure it
 * clears the request and rethrows.
 */
package app.file;

import app.base2.AppContext;
import app.util3.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadImageThumbnailJob extends SuspendLambda implements Function2 {
    public final FileTable fileTable;

    public LoadImageThumbnailJob(FileTable fileTable, Continuation continuation) {
        super(2, continuation);
        this.fileTable = fileTable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadImageThumbnailJob(this.fileTable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadImageThumbnailJob create = (LoadImageThumbnailJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return create.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the resume value is rethrown before loading starts.
        ResultKt.throwOnFailure(obj);
        // Loads by the plain path string rather than a model wrapper, at 50 dp per side converted
        // to pixels.
        FutureTarget<?> target = Glide.with(AppContext.get()).f().load(this.fileTable.path).submit(ScreenUtils.dpToPxInt(50), ScreenUtils.dpToPxInt(50));
        try {
            // The two-second limit is shorter than the five seconds used for the model-based jobs;
            // a timeout throws into the catch.
            return target.get(2L, TimeUnit.SECONDS);
        } catch (Throwable t) {
            // A RequestManager is fetched again for the app context to clear the target,
            // cancelling the pending load.
            Glide.with(AppContext.get()).clear(target);
            throw t;
        }
    }
}
