/*
 * Keeps FileInfoRepository.loadMetadata's state between suspensions. It saves one DocumentBean
 * together with the label and the delivered result.
 */
package app.docs;

import app.pdf.model.DocumentBean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
   public DocumentBean L$0;
   public int label;
   public Object result;
   public final FileInfoRepository this$0;

   public RepositoryContinuation(FileInfoRepository outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this as a resumption when loadMetadata is re-entered with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadMetadata(null, this);
   }
}
