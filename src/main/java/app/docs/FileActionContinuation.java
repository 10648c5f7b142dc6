/*
 * Carries BitmapIO.execute's state across a suspension. The label marks the resume point, result
 * holds the delivered value, and the two Function1 fields keep values between steps.
 */
package app.docs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class FileActionContinuation extends ContinuationImpl {
   public Function1 L$0;
   public Function1 L$1;
   public int label;
   public Object result;
   public final BitmapIO this$0;

   public FileActionContinuation(BitmapIO outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit set here lets execute tell a resumption apart from a fresh call that brings
      // its own continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.execute(null, null, null, this);
   }
}
