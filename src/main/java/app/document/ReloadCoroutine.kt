/*
 * Validates a PDF on the IO dispatcher. On success it turns off auto-save and debug mode and
 * starts temp-file cleanup without waiting for it. The outcome is always published to
 * loadingLiveData.
 */
package app.document

import androidx.lifecycle.viewModelScope
import app.font.charset.AnnotationDefaults
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import touch.PageLayout

class ReloadCoroutine(
    private val table: FileTable,
    private val layout: PageLayout,
    private val viewModel: FileViewModel
) {

    suspend fun run() {
        // The flag starts false, so the outcome is false unless validatePdf sets it.
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO) {
            validatePdf(layout, table, result)
        }
        if (result.element) {
            AnnotationDefaults.autoSaveEnabled = false
            AnnotationDefaults.debugMode = false
            // Launched in the view model's scope, so the cleanup can outlive this call.
            viewModel.viewModelScope.launch {
                ClearTempFilesTask(table).run()
            }
        }
        viewModel.loadingLiveData.value = result.element
    }
}
