/*
 * Holds the state of BitmapIO.executeWithParams between suspensions. The label records where to
 * resume, result carries the delivered value, and the two function fields keep values saved across
 * a suspension.
 */
package app.docs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class DataContinuation extends ContinuationImpl {
   public Function1 L$0;
   public Function1 L$1;
   public int label;
   public Object result;
   public final BitmapIO this$0;

   public DataContinuation(BitmapIO outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this re-entry as a resumption rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.executeWithParams(null, null, null, null, this);
   }
}
