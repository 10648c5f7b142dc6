package app.util3

import rxhttp.wrapper.coroutines.Await

object CoroutineUtils {
  /** Returns the awaited result, or null after handing the failure to [onError]. */
  suspend fun <T> Await<T>.awaitWithErrorCallback(
    onError: ((Throwable) -> Unit)?
  ): T? = try {
    // Any Throwable yields null; with no onError, the failure goes unreported.
    await()
  } catch (e: Throwable) {
    onError?.invoke(e)
    null
  }
}
