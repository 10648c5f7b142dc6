/*
 * Suspend callable that returns the file type's permission check, run with no specific file.
 */
package app.file

import com.ralvalor.pdfeditorandriod.utils.file.FileType

internal class FileTypePermissionContinuation(
    private val fileType: FileType,
) : suspend () -> Boolean {
    override suspend operator fun invoke(): Boolean {
        return fileType.checkPermission(file = null)
    }
}
