package app.action2

import android.content.Context
import app.activity.ActivityHolder
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.PdfViewSettingsDialog

class PdfViewSettingsAction(
    icon: Int,
    title: String,
) : ActionBase(icon, title) {
    override suspend fun execute(
        selectedFiles: List<FileTable>?,
        context: Context,

        onShow: ((Any?) -> Unit)?,
        onDismiss: ((Any?) -> Unit)?
    ) {
        // With no activity in front, no dialog is shown and no bundle is saved.
        ActivityHolder.currentActivity()?.supportFragmentManager ?: return

        val dialog = PdfViewSettingsDialog().apply {
            // Each setting change is reported through onDismiss with its (setting, value) pair.
            onSettingChanged = {
                onDismiss?.invoke(it)
            }
        }
        // Fails with an exception when no activity is in front
        ActivityHolder.currentActivity()!!.supportFragmentManager
        dialog.show()

        saveBundle("pdfView_settings", null)
    }
    override fun isStandalone(): Boolean {
        return false
    }
}
