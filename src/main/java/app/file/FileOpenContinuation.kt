/*
 * Suspend callable that opens a file record through its file type, but only after that type
 * confirms the file still exists.
 */
package app.file

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.FileType

internal class FileOpenContinuation(
    private val fileType: FileType,
    private val table: FileTable,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // 应该先检测 文件是否存在
        if (!fileType.checkFileExists(table)) return
        fileType.openFileItem(table)
    }
}
