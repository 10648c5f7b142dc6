/*
 * Stores what FileStorage.deleteDirectory needs to continue after suspending: a storage reference,
 * a file, a File array and two ints, alongside the label and the delivered result.
 */
package app.docs;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileArrayContinuation extends ContinuationImpl {
   public FileStorage L$0;
   public File L$1;
   public File[] L$2;
   public int I$0;
   public int I$1;
   public int label;
   public Object result;
   public final FileStorage this$0;

   public FileArrayContinuation(FileStorage outer, Continuation completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags resumption through the label's sign bit before re-entering deleteDirectory with this
      // object as its continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.deleteDirectory(null, this);
   }
}
