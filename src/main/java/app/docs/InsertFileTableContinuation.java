/*
 * Holds the state of FileInfoRepository.isDocFile between suspensions. It saves one FileTable, the
 * resume label and the delivered result.
 */
package app.docs;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertFileTableContinuation extends ContinuationImpl {
   public FileTable L$0;
   public int label;
   public Object result;
   public final FileInfoRepository this$0;

   public InsertFileTableContinuation(FileInfoRepository outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the label's sign bit lets isDocFile recognise this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.isDocFile(null, this);
   }
}
