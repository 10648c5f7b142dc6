/*
 * Watches a header text field. After each change it shows the delete view only when text is
 * present, then passes the new text to an optional callback; the before-change and on-change hooks
 * do nothing.
 */
package app.docs;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBinding;

import app.util3.ViewUtils;
import kotlin.jvm.functions.Function1;

public final class HeaderTextWatcher implements TextWatcher {
   public final FragmentHeaderBinding binding;
   public final Function1 onChanged;

   public HeaderTextWatcher(FragmentHeaderBinding binding, Function1 onChanged) {
      this.binding = binding;
      this.onChanged = onChanged;
   }

   public void afterTextChanged(Editable editable) {
      // A null or empty editable hides the delete view.
      ViewUtils.setVisible(this.binding.deleteView, editable != null && editable.length() != 0);
      Function1 callback = this.onChanged;
      if (callback != null) {
         String text;
         // The callback receives null, not an empty string, when the editable itself is null.
         if (editable != null) {
            text = editable.toString();
         } else {
            text = null;
         }

         callback.invoke(text);
      }

   }

   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
