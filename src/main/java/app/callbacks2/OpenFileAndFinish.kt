/*
 * Opens a file and closes the file-to-PDF activity in the same way. A missing file or type only
 * skips the opening step.
 */
package app.callbacks2

import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity

class OpenFileAndFinish(private val fileId: Long, private val activity: FileToPdfActivity) {

    suspend fun run() {
        FileRepository.getById(fileId)?.let { file ->
            file.type?.openFileItem(file)
        }
        activity.finish()
    }
}
