/*
 * Keeps the resume point for FileStorage.deleteTree. It saves no locals, only the label and the
 * value delivered on resumption.
 */
package app.docs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DirectoryContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final FileStorage this$0;

   public DirectoryContinuation(FileStorage outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-enters deleteTree with this object as continuation, its label's sign bit marking a
      // resumption.
      return this.this$0.deleteTree(null, this);
   }
}
