package app.util3

import com.google.android.gms.internal.measurement.b5

object CoroutineUtils {
  /** Returns the awaited result, or null after handing the failure to [onError]. */
  suspend fun b5.awaitWithErrorCallback(
    onError: ((Throwable) -> Unit)?
  ) = try {
    // Any Throwable yields null; with no onError, the failure goes unreported.
    b()
  } catch (e: Throwable) {
    onError?.invoke(e)
    null
  }
}
