/*
 * Turns the selected files into shareable URIs and opens a system chooser that sends them all at
 * once. Items without a content URI get their URI from their own type. Items with one are copied
 * into a share folder and exposed through FileProvider. URI lookup runs on IO within the
 * activity's lifecycle scope, and the chooser opens on the main thread after onStart(false). Items
 * that yield no URI are left out.
 */
package app.action2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.base2.AppContext
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.docs.FileStorage
import app.activity.ActivityHolder
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.storage.DirUtils
import app.util3.ResourceUtils

class ShareAction(val activity: AppCompatActivity?)
    : ActionBase(R.drawable.ic_share, ResourceUtils.getString(R.string.share)) {

    /**
     * Binds to whatever activity is current at construction time.
     */
    constructor() : this(ActivityHolder.currentActivity())

    // Content URIs are copied into the share folder first so that FileProvider can hand them out.
    suspend fun fetchShareUri(table: FileTable): Uri? = withContext(Dispatchers.IO) {
        var result: Uri? = null
        if (table.uri == null)
            result = table.type.getShareUri(table)
        else {
            val name = table.name
            // The display name is required because it names the copy.
            if (name.isNullOrEmpty())
                return@withContext null

            val shareDocDir = FileStorage.diskDownDir + File.separator + "otherDocs"
            DirUtils.ensureDir(shareDocDir)

            val file = File(shareDocDir, table.name!!)
            // Removes an earlier copy with the same name, so the copy always reflects the current
            // content.
            if (file.exists()) {
                file.delete()
            }

            try {
                val resolver = AppContext.get().contentResolver
                // The source is opened read-only.
                val parcel = resolver.openFileDescriptor(table.uri!!, "r")
                val fd: FileDescriptor? = parcel?.fileDescriptor
                if (fd != null) {
                    val fInput = FileInputStream(fd)
                    FileStorage.writeStreamSuspend(file, fInput)
                }
            } catch (e: Throwable) {
                // a failed copy is handled by the existence check below
            }

            // A URI is produced only if the copy exists. The authority must match the FileProvider
            // declared for the app.
            if (file.exists()) {
                result = FileProvider.getUriForFile(
                    AppContext.get(),
                    "com.ralvalor.pdfeditorandriod.fileProvider",
                    file
                )
            }
        }
        return@withContext result
    }

    override suspend fun execute(figures: List<FileTable>?, context: Context, onStart: ((Any?) -> Unit)?, onDone: ((Any?) -> Unit)?) {
        if (!figures.isNullOrEmpty()) {
            onStart?.invoke(true)
            // Without an activity there is no scope to run in, and nothing is shared.
            val lifecycleScope = activity?.lifecycleScope ?: return
            // The work is tied to the activity lifecycle and is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val uris = ArrayList<Uri>()
                for (table in figures) {
                    fetchShareUri(table)?.let { uris.add(it) }
                }
                withContext(Dispatchers.Main) {
                    onStart?.invoke(false)
                    // If every item failed, no chooser is shown.
                    if (uris.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                            type = "*/*"
                            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                            // Lets the receiving app read the content URIs without holding storage
                            // permission.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        context.startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.share)))
                    }
                }
            }
        }
    }
}
