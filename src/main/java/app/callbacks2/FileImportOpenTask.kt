/*
 * Imports one Uri through FileImportTask on the IO dispatcher, then posts a refresh event, opens
 * the file with its type's handler and closes the activity. A null import stops before any of
 * that.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.net.Uri
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileImportOpenTask(
    private val uri: Uri,
    private val activity: FileImportActivity,
) {
    suspend fun run() {
        var file: FileTable? = null
        withContext(Dispatchers.IO) {
            file = FileImportTask(uri, activity).importFile()
        }
        // A val copy is needed because the captured var cannot be smart-cast.
        val imported = file ?: return
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        imported.type.openFile(imported)
        activity.finish()
    }
}
