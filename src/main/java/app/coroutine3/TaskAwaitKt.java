/*
 * Exposes the coroutine await for a Google Play services Task as a static Java method that
 * delegates straight to the kotlinx-coroutines tasks helper.
 */
package app.coroutine3;

import com.google.android.gms.tasks.Task;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.tasks.TasksKt;

public abstract class TaskAwaitKt {
   public static final Object await(Task task, Continuation continuation) {
      // The return value is either the task's result or the suspension marker, as the helper
      // decides; the continuation resumes once the task completes.
      return TasksKt.await(task, continuation);
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
