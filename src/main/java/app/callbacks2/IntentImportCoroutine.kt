/*
 * Routes a share intent into the import screen. A single SEND opens its one stream uri at once.
 * Otherwise the list of stream uris is read. Exactly one uri under a non-SEND_MULTIPLE action is
 * opened directly. Every other case loads each uri into a DocumentBean, sorts the beans and puts
 * them in the adapter before onImportFinished. The null-list and empty-list cases end with an
 * empty adapter list.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import app.util3.saveBundle
import app.pdf.model.DocumentBean
import app.docs.FileInfoRepository
import app.event.FileComparator

suspend fun intentImportCoroutine(intent: Intent, activity: FileImportActivity) {
    if (intent.action == "android.intent.action.SEND" || intent.action == "android.intent.action.SEND_MULTIPLE") {
        saveBundle("open_from_other_app", null)
        saveBundle("import_files", null)
    }
    if (intent.action == "android.intent.action.SEND") {
        FileImportActivity.openUri(intent.getParcelableExtra<Uri>("android.intent.extra.STREAM"), activity)
        return
    }
    val uris = intent.getParcelableArrayListExtra<Uri>("android.intent.extra.STREAM")
    // Zero uris, several uris, or any SEND_MULTIPLE intent take the list path. Only a single uri
    // under another action falls through to openUri at the end.
    if (uris == null || uris.size != 1 || intent.action == "android.intent.action.SEND_MULTIPLE") {
        if (uris == null) {
            activity.adapter?.models = arrayListOf()
            activity.onImportFinished()
            return
        }
        val docs = ArrayList<DocumentBean>(uris.size)
        for (uri in uris) {
            val doc = FileInfoRepository.load(uri!!)
            // Logging failures must not stop the import
            runCatching {
                // The event key takes the text after the last dot, so "scan.pdf" gives
                // "import_files_pdf". A name with no dot is used whole.
                doc.name?.let { name ->
                    saveBundle("import_files_${name.substringAfterLast(".", name)}", null)
                }
            }
            docs.add(doc)
        }
        val sorted = docs.sortedWith(FileComparator(7))
        // An empty uri list reaches here and ends the same way as a null list.
        if (sorted.isEmpty()) {
            activity.adapter?.models = arrayListOf()
            activity.onImportFinished()
            return
        }
        activity.adapter?.models = sorted
        activity.onImportFinished()
        return
    }
    FileImportActivity.openUri(uris.first(), activity)
}
