/*
 * Fetches a Drawable of 50 dp per side for a file record with Glide, holding the coroutine's
 * thread until it arrives. create binds the job to a new continuation, and invoke runs the body
 * right away with Unit. The body never suspends: it either returns the drawable or clears the
 * request and rethrows.
 */
package app.file;

import android.graphics.drawable.Drawable;

import app.base2.AppContext;
import app.thumbnail.FileImageModel;
import app.util3.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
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

public final class LoadDrawableThumbnailJob extends SuspendLambda implements Function2 {
    public final FileTable fileTable;

    public LoadDrawableThumbnailJob(FileTable fileTable, Continuation continuation) {
        super(2, continuation);
        this.fileTable = fileTable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDrawableThumbnailJob(this.fileTable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadDrawableThumbnailJob create = (LoadDrawableThumbnailJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return create.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so no request is started after a failure.
        ResultKt.throwOnFailure(obj);
        RequestManager requestManager = Glide.with(AppContext.get());
        // Glide resolves the FileImageModel wrapping the record into the image, sized to 50 dp per
        // side in pixels.
        FutureTarget<Drawable> futureTarget = requestManager.as(Drawable.class).load(new FileImageModel(this.fileTable)).submit(ScreenUtils.dpToPxInt(50), ScreenUtils.dpToPxInt(50));
        try {
            // Blocks for at most five seconds; any timeout, interrupt or load error lands in the
            // catch.
            return futureTarget.get(5L, TimeUnit.SECONDS);
        } catch (Throwable t) {
            // Stops the pending request and releases what it holds.
            requestManager.clear(futureTarget);
            // The original throwable reaches the caller unchanged after the request is cleared.
            throw t;
        }
    }
}
