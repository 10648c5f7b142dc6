package app.coroutine3;

import f5.b_2;
import f5.g_2;
import f5.i;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import ub.k_2;

import versioning.TaskCallback;

public abstract class TaskAwaitKt {
   /**
    * Suspends until the task completes, but a task that has already finished is read at once
    * without suspending.
    */
   public static final Object await(i task, Continuation continuation) {
      try {
         if (task.f()) {
            Exception exception = task.d();
            if (exception != null) {
               // The failure is checked before the cancel flag, so a failed task rethrows its own
               // exception rather than a cancellation.
               throw exception;
            } else {
               if (task.d) {
                  StringBuilder message = new StringBuilder("Task ");
                  message.append(task);
                  message.append(" was cancelled normally.");
                  throw new CancellationException(message.toString());
               } else {
                  return task.e();
               }
            }
         } else {
            k_2 cancellable = new k_2(1, IntrinsicsKt.intercepted(continuation));
            cancellable.u();
            dc.a_2 executor = dc.a_2.n;
            TaskCallback callback = new TaskCallback(7, cancellable);
            task.b.h(new g_2((Executor) executor, (b_2) callback));
            task.m();
            Object result = cancellable.t();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
         }
      } catch (Throwable thrown) {
         // Checked exceptions pass through unwrapped, because this method declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
