package app.storage

import android.content.Context
import java.io.File

/** Directory helpers of the storage layer (FileStorage, the actions and the signer screens). */
object DirUtils {

    /** The app's own disk folder for its documents: the external files dir, or filesDir without one. */
    fun getDiskDownFileDirD(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).path

    /** Creates the directory and its parents when missing. */
    fun ensureDir(path: String): File = File(path).also { if (!it.isDirectory) it.mkdirs() }
}
