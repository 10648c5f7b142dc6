/*
 * Deletes one file inside a coroutine and returns the outcome wrapped in h_2 instead of throwing.
 * create makes a fresh instance for each run and stores the scope on it; invokeSuspend then does
 * the work without suspending.
 */
package app.docs;

import android.os.Build;

import java.io.File;
import java.nio.file.Files;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteFileLambda extends SuspendLambda implements Function2 {
   public Object scope;
   public final File $target;

   public DeleteFileLambda(File target, Continuation completion) {
      super(2, completion);
      this.$target = target;
   }

   /**
    * Each run gets its own instance. The target file is shared between instances, but the scope
    * belongs to that run only.
    */
   public final Continuation create(Object value, Continuation completion) {
      DeleteFileLambda lambda = new DeleteFileLambda(this.$target, completion);
      lambda.scope = value;
      return (Continuation)lambda;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((DeleteFileLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before any file work starts.
      ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope)this.scope;

      Object outcome;
      try {
         // On API 26 and later, Files.delete throws on failure, for example when the file does not
         // exist, and success yields Unit. Older versions report failure as a false Boolean from
         // File.delete.
         if (Build.VERSION.SDK_INT >= 26) {
            Files.delete(this.$target.toPath());
            outcome = Unit.INSTANCE;
         } else {
            outcome = this.$target.delete();
         }
      } catch (Throwable e) {
         // Any throwable becomes a Result failure value rather than propagating to the caller.
         outcome = ResultKt.createFailure(e);
      }

      return new ya.h_2(outcome);
   }
}
