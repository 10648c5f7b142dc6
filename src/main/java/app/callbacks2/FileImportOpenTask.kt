package app.callbacks2

import android.net.Uri
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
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
        // A null import result ends here, so nothing is refreshed or opened and the activity stays
        // open.
        val imported = file ?: return
        kc_2.t("REFRESH_ALL", null, 5, tc.c.b())
        imported.type.openFile(imported)
        activity.finish()
    }
}
