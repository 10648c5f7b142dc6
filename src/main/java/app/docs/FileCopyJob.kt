/*
 * Copies the source file over the target. On API 26 and higher it uses Files.copy with
 * REPLACE_EXISTING and returns the target Path; on older versions it streams through
 * FileStorage.writeStreamSuspend and returns Unit.
 */
package app.docs

import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption

class FileCopyJob(private val source: File, private val target: File) {
    suspend fun run(): Any {
        if (Build.VERSION.SDK_INT < 26) {
            FileStorage.writeStreamSuspend(target, FileInputStream(source))
            return Unit
        } else {
            return Files.copy(
                source.toPath(),
                target.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
        }
    }
}
