/*
 * Carries only the label and the delivered result for FileInfoRepository.isImageFile, with no
 * other saved values.
 */
package app.docs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryQueryContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final FileInfoRepository this$0;

   public RepositoryQueryContinuation(FileInfoRepository outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags resumption through the label's sign bit before re-entering isImageFile with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.isImageFile(null, this);
   }
}
