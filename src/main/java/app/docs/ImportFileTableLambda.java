/*
 * Runs FileTypes.fillFileInfo for one Uri inside a coroutine, passing it the captured FileTable.
 * The body never suspends, so invoke runs it at once and returns Unit.
 */
package app.docs;

import android.net.Uri;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.file.FileTypes;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ImportFileTableLambda extends SuspendLambda implements Function2 {
   public final Uri $uri;
   public final FileTable $this_with;

   public ImportFileTableLambda(Uri uri, Continuation completion, FileTable table) {
      super(2, completion);
      this.$uri = uri;
      this.$this_with = table;
   }

   public final Continuation create(Object value, Continuation completion) {
      // The scope argument is ignored. Each run gets a new instance that shares the same Uri and
      // table.
      return (Continuation)(new ImportFileTableLambda(this.$uri, completion, this.$this_with));
   }

   public final Object invoke(Object scope, Object completion) {
      ImportFileTableLambda lambda = (ImportFileTableLambda)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is discarded and Unit returned instead, so callers never receive a
      // suspension marker from this lambda.
      lambda.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as the resume result is rethrown before fillFileInfo runs; exceptions
      // from fillFileInfo propagate unchanged.
      ResultKt.throwOnFailure(result);
      FileTypes.fillFileInfo(this.$uri, this.$this_with);
      return Unit.INSTANCE;
   }
}
