package app.action2

import android.content.Context
import android.print.PrintManager
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/** "Print": hands the first file to the system print service with the print adapter of its type. */
class PrintAction : ActionBase(R.drawable.ic_print, ResourceUtils.getString(R.string.print)) {
    override suspend fun execute(
        items: List<FileTable>?,
        context: Context,
        onStart: ((Any?) -> Unit)?,
        onDone: ((Any?) -> Unit)?
    ) {
        val file = items?.firstOrNull() ?: return
        val adapter = file.type.printDocumentAdapter(context, file) ?: return
        (context.getSystemService(Context.PRINT_SERVICE) as PrintManager).print(file.name ?: "", adapter, null)
    }
}
