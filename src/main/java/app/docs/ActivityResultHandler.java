/*
 * Adapts an activity result callback to a Kotlin function: each result is cast according to kind
 * and passed to the stored function, if one was given.
 */
package app.docs;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

/**
 * One class serves two result types: kind 0 expects a Pair, and any other kind expects a List.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
   public final int kind;
   public final Function1 callback;

   public ActivityResultHandler(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   /**
    * A non-null result of the wrong type for the kind throws ClassCastException before any
    * callback runs. A null callback drops the result silently.
    */
   public final void onActivityResult(Object result) {
      switch(this.kind) {
      case 0:
         Pair pair = (Pair)result;
         Function1 pairCallback = this.callback;
         if (pairCallback != null) {
            pairCallback.invoke(pair);
         }
         break;
      default:
         List list = (List)result;
         Function1 listCallback = this.callback;
         if (listCallback != null) {
            listCallback.invoke(list);
         }
      }

   }
}
