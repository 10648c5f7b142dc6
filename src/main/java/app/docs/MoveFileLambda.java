/*
 * Moves one file inside a coroutine, replacing any existing destination. On API 26 and later it
 * returns the Path from Files.move; on older versions it returns the Boolean from File.renameTo.
 * Failures on the newer path propagate as exceptions.
 */
package app.docs;

import android.os.Build;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MoveFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final File $source;
   public final File $destination;

   public MoveFileLambda(File source, File destination, Continuation completion) {
      super(2, completion);
      this.$source = source;
      this.$destination = destination;
   }

   public final Continuation create(Object value, Continuation completion) {
      // The scope value is unused. The new instance captures the same source and destination.
      return (Continuation)(new MoveFileLambda(this.$source, this.$destination, completion));
   }

   public final Object invoke(Object scope, Object completion) {
      return ((MoveFileLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failed resume result is rethrown before any move is attempted.
         ResultKt.throwOnFailure(result);
         Object moved;
         if (Build.VERSION.SDK_INT >= 26) {
            // REPLACE_EXISTING overwrites an existing destination file. Any IOException from the
            // move escapes to the caller.
            moved = Files.move(this.$source.toPath(), this.$destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
         } else {
            // renameTo reports failure by returning false rather than throwing, so the two
            // branches signal failure in different ways.
            moved = Boolean.valueOf(this.$source.renameTo(this.$destination));
         }

         return moved;
      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged, checked exceptions included, without
         // wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
