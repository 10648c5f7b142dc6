/*
 * Moves one file inside a coroutine and reports the outcome as a Boolean by resuming the captured
 * continuation, not through its own result. On API 26 and later, Files.move replaces any existing
 * destination and any exception it throws counts as failure. On older versions the result of
 * File.renameTo is used directly.
 */
package app.docs;

import android.os.Build;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ub.j_2;
import ub.k_2;

public final class MoveFileWithCallbackLambda extends SuspendLambda implements Function2 {
   public final File $source;
   public final File $destination;
   public final j_2 $continuation;

   public MoveFileWithCallbackLambda(File source, File destination, k_2 continuation, Continuation completion) {
      super(2, completion);
      this.$source = source;
      this.$destination = destination;
      this.$continuation = continuation;
   }

   public final Continuation create(Object value, Continuation completion) {
      File source = this.$source;
      // The stored field is cast back to k_2 to fit the constructor. The scope value is unused.
      k_2 continuation = (k_2)this.$continuation;
      return (Continuation)(new MoveFileWithCallbackLambda(source, this.$destination, continuation, completion));
   }

   public final Object invoke(Object scope, Object completion) {
      MoveFileWithCallbackLambda lambda = (MoveFileWithCallbackLambda)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // Runs the body at once and returns Unit, since the real outcome goes to the captured
      // continuation.
      lambda.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean moved;
      if (Build.VERSION.SDK_INT >= 26) {
         Object outcome;
         try {
            outcome = Files.move(this.$source.toPath(), this.$destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
         } catch (Throwable e) {
            // Catching every throwable turns a failed move on this path into a failure value, so
            // the waiting side is still resumed, with false.
            outcome = ResultKt.createFailure(e);
         }

         // Files.move returns the target Path on success, so any outcome that is not a failure
         // counts as moved.
         moved = !(outcome instanceof Result.Failure);
      } else {
         moved = this.$source.renameTo(this.$destination);
      }

      // Reports the result by resuming the captured continuation with the boxed boolean.
      this.$continuation.resumeWith(Boolean.valueOf(moved));
      return Unit.INSTANCE;
   }
}
