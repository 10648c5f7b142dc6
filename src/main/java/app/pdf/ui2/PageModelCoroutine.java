/*
 * Runs one coroutine step that offers the view model's first edit mode a page request and, if the
 * mode accepts it, makes that mode current; create copies the captured view model and request for
 * a new continuation, and invoke runs the body at once without suspending.
 */
package app.pdf.ui2;

import androidx.activity.OnBackPressedCallback;

import app.dormeno.PdfEditBase;

import com.ralvalor.pdfeditorandriod.adapter.PdfEditModelAdapter;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PageModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditModelUtil viewModel;
   public final kotlin.jvm.functions.Function0 pageRequest;

   /**
    * The arity of 2 passed to the superclass matches the (scope, continuation) pair that invoke
    * receives.
    */
   public PageModelCoroutine(EditModelUtil viewModel, kotlin.jvm.functions.Function0 pageRequest, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.pageRequest = pageRequest;
   }

   /**
    * The value argument is ignored; every copy shares the same view model and request.
    */
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new PageModelCoroutine(this.viewModel, this.pageRequest, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      PageModelCoroutine coroutine = (PageModelCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   /**
    * Throws an index error when the mode list is empty, since index 0 is read without a check.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      EditModelUtil viewModel = this.viewModel;
      PdfEditBase first = (PdfEditBase) viewModel.getModes().get(0);
      List items = viewModel.getModes();
      // The receiver and the argument both come from index 0; only a true result changes the
      // current mode, the back handling and the adapter selection.
      if (first.handleSelection((PdfEditBase) items.get(0), this.pageRequest)) {
         viewModel.setCurrentMode((PdfEditBase) items.get(0));
         ((OnBackPressedCallback) viewModel.getBackCallback().getValue()).setEnabled(true);
         PdfEditBase selected = (PdfEditBase) items.get(0);
         PdfEditModelAdapter adapter = viewModel.getAdapter();
         adapter.selectedModel = selected;
         adapter.notifyDataSetChanged();
      }

      return Unit.INSTANCE;
   }
}
