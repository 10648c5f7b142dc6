package app.docs;

import java.io.File;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileListContinuation extends ContinuationImpl {
   public FileStorage L$0;
   public File L$1;
   public Iterator L$2;
   public int label;
   public Object result;
   public final FileStorage this$0;

   public FileListContinuation(FileStorage outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption. The L$ fields keep the storage, file and iterator across
      // suspensions for copyTree.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.copyTree(null, null, this);
   }
}
