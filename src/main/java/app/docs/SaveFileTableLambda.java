/*
 * Calls FileTypes.fillFileInfo for one Uri against a captured FileTable inside a coroutine. The
 * body never suspends, so each invoke completes at once and hands back Unit.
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

public final class SaveFileTableLambda extends SuspendLambda implements Function2 {
   public final Uri $uri;
   public final FileTable $this_apply;

   public SaveFileTableLambda(Uri uri, Continuation completion, FileTable table) {
      super(2, completion);
      this.$uri = uri;
      this.$this_apply = table;
   }

   public final Continuation create(Object value, Continuation completion) {
      // The scope value is dropped. Each run gets a new instance holding the same Uri and table.
      return (Continuation)(new SaveFileTableLambda(this.$uri, completion, this.$this_apply));
   }

   public final Object invoke(Object scope, Object completion) {
      SaveFileTableLambda lambda = (SaveFileTableLambda)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // Ignores whatever the body returns and yields Unit, so callers never receive a suspension
      // marker from this lambda.
      lambda.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before any work is done; exceptions from fillFileInfo
      // propagate unchanged.
      ResultKt.throwOnFailure(result);
      FileTypes.fillFileInfo(this.$uri, this.$this_apply);
      return Unit.INSTANCE;
   }
}
