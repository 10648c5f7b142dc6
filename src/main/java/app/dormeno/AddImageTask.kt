/*
 * Suspends until the photo picker returns, copies the picked image on the IO dispatcher, then
 * passes the copy's path on from the caller's context.
 */
package app.dormeno

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.base2.AppContext
import app.callbacks.SignerActionHandler
import app.docs.FileStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The image tab's add button: picks an image, copies it to the cache and hands its path to
 * SignerActionHandler kind 17, which places it on the current page.
 */
class AddImageTask(val owner: TextEditMode, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val registry = owner.editModelUtil.activity.activityResultRegistry
        val uri = suspendCancellableCoroutine<Uri?> { cont ->
            lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>
            // The launcher is registered at run time under a fixed key and unregistered inside its
            // own callback, which frees the key for the next tap. lateinit lets the callback reach
            // the launcher it belongs to.
            launcher = registry.register("edit_addImage", ActivityResultContracts.PickVisualMedia()) { picked ->
                launcher.unregister()
                cont.resume(picked)
            }
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } ?: return
        val path = withContext(Dispatchers.IO) {
            // The file name comes from the current time and has no extension.
            val target = File(FileStorage.cacheDir, "image_${System.currentTimeMillis()}")
            AppContext.get().contentResolver.openInputStream(uri)?.let { AppContext.copyStream(target, it) }
            target.path
        }
        SignerActionHandler(17, owner)(listOf(path))
    }
}
