/*
 * Copies the content behind a Uri into a new file under the storage root, then inserts a FileTable
 * row for that file and stores the insert result in resultRef.
 */
package app.document

import android.net.Uri
import app.repository.FileRepository
import app.docs.FileStorage
import app.base2.AppContext
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

class UriFileImporter(
    private val uri: Uri,
    private val resultRef: Ref.ObjectRef<Long?>
) {
    suspend fun run() {
        runCatching {
            // If no target file is resolved, nothing is copied and resultRef is left unchanged.
            val outFile = FileStorage.resolveUniqueFile(uri, FileStorage.rootDir)
                ?: return@runCatching

            // A null descriptor throws here, and runCatching swallows the error.
            val fileDescriptor =
                AppContext.get().contentResolver.openFileDescriptor(uri, "r")!!

            fileDescriptor.use {
                FileInputStream(fileDescriptor.fileDescriptor).use { input ->
                    // 저장
                    FileStorage.writeStreamSuspend(outFile, input)
                }
            }

            // A row is inserted only if the copy left a file on disk.
            if (outFile.exists()) {
                // 테이블 생성
                val fileTable = FileTable(outFile.path)
                resultRef.element = FileRepository.insert(fileTable)
            }
        }
    }
}
