package app.annotation

import android.content.Intent
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import app.action2.PdfConvertCoroutine
import app.util3.startNewTaskWithBundle

class ImportLauncher(val uris: List<android.os.Parcelable>, val kind: Int) : (Any?) -> Unit {

    /**
     * For kind 0, arg must be an Int: 0 opens the import screen and any other value opens the
     * convert-to-PDF screen. Other kinds expect the convert dialog's checked list: one (label, type) Pair.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                if (arg as Int == 0) {
                    val bundle = android.os.Bundle()
                    // Copied into an ArrayList because putParcelableArrayList only accepts that
                    // type.
                    bundle.putParcelableArrayList(Intent.EXTRA_STREAM, java.util.ArrayList(uris))
                    startNewTaskWithBundle(FileImportActivity::class.java, bundle)
                } else {
                    val bundle2 = android.os.Bundle()
                    bundle2.putParcelableArrayList(Intent.EXTRA_STREAM, java.util.ArrayList(uris))
                    startNewTaskWithBundle(FileToPdfActivity::class.java, bundle2)
                }
            }
            else -> {
                val activity = (arg as List<*>).single() as Pair<*, *>
                val scope = app.activity.ActivityHolder.currentScope()
                // With no scope available, the conversion is not started and nothing is reported.
                if (scope != null) {
                    app.coroutines.CoroutineLauncher.launch(
                        scope, null, PdfConvertCoroutine(uris, activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3
                    )
                }
            }
        }
    }
}
