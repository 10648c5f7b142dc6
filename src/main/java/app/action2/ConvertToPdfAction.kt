package app.action2

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityHolder
import app.util3.ResourceUtils
import app.util3.startActivityWithBundle
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.DirectoryFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile

/**
 * "Convert to PDF": opens FileToPdfActivity with the files (its "files" extra). Offered in the file
 * menus for files that are neither PDFs nor folders; [from] is 1 in the viewer, 2 in the file list.
 */
class ConvertToPdfAction(val items: List<FileTable>?, val activity: AppCompatActivity?, val from: Int) :
    ActionBase(R.drawable.ic_convert_to_pdf, ResourceUtils.getString(R.string.convert_to_pdf)) {

    override fun isAvailable(): Boolean =
        !items.isNullOrEmpty() && items.none { it.type is PdfFile || it.type is DirectoryFile }

    override suspend fun execute(
        items: List<FileTable>?,
        context: Context,
        onStart: ((Any?) -> Unit)?,
        onDone: ((Any?) -> Unit)?
    ) {
        if (items.isNullOrEmpty()) return
        val bundle = Bundle().apply { putParcelableArrayList("files", ArrayList(items)) }
        (activity ?: ActivityHolder.currentActivity())?.startActivityWithBundle(FileToPdfActivity::class.java, bundle)
    }
}
