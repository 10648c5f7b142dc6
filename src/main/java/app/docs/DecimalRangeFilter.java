/*
 * Rejects an edit unless the text it would produce parses as a float between 1 and the stored
 * limit, on whichever side of 1 the limit lies.
 */
package app.docs;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.ResultKt;

public final class DecimalRangeFilter implements InputFilter {
   public final float limit;

   public DecimalRangeFilter(float limit) {
      this.limit = limit;
   }

   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      try {
         StringBuilder text = new StringBuilder();
         // Rebuilds the text as it would read after the edit: dest before the replaced span, then
         // the inserted source slice, then the rest of dest.
         text.append(dest, 0, dstart);
         text.append(source, start, end);
         text.append(dest, dend, dest.length());
         float value = Float.parseFloat(text.toString());
         // For example, limit 5 accepts 1 to 5, limit 0.5 accepts 0.5 to 1, and limit 1 accepts
         // only 1. Returning null keeps the edit.
         if (this.limit > 1.0F) {
            if (1.0F <= value && value <= this.limit) {
               return null;
            }
         } else if (this.limit <= value && value <= 1.0F) {
            return null;
         }
      } catch (Throwable e) {
         ResultKt.createFailure(e);
      }

      // Blocks the edit. This includes unparsable text, such as an empty field or a lone '.',
      // which throws and is caught above.
      return "";
   }
}
