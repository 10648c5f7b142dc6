/*
 * Copies the file stream into the target file and deletes the target when the copy fails. On API
 * 26 and higher, it returns Files.copy wrapped in a Result. On older versions, it recreates the
 * target and copies channel to channel. It then returns the failed Result, or the value of closing
 * the channels.
 */
package app.docs

import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.file.Files
import java.nio.file.StandardCopyOption

class CopyStreamJob(
    private val target: File,
    private val source: FileInputStream
) {
    fun run(): Any? {
        // Files.copy with REPLACE_EXISTING overwrites the target, so no deletion is needed before
        // the copy.
        if (Build.VERSION.SDK_INT >= 26) {
            return runCatching {
                val path = target.toPath()
                Files.copy(
                source,
                path,
                StandardCopyOption.REPLACE_EXISTING
                )
            }.onFailure {
                // Deleting is itself wrapped so that a delete error cannot replace the original
                // copy failure.
                runCatching { if (target.exists()) { target.delete() } }
            }
        } else {
            // Starting from a fresh empty target means the channel copy never leaves bytes from an
            // older, longer file.
            if (target.exists()) {
                target.delete()
            }
            try { target.createNewFile() } catch (e: IOException) {
                e.printStackTrace()
            }
            // These are kept outside runCatching so the channels opened before a failure can still
            // be closed.
            var inputChannel: FileChannel? = null
            var outputChannel: FileChannel? = null
            val result = runCatching {
                val input = source.getChannel()
                inputChannel = input
                val output = FileOutputStream(target).channel
                outputChannel = output
                val size = input.size()
                input.transferTo(0, size, output)
                output.truncate(input.size())
            }
            if (result.exceptionOrNull() != null) {
                runCatching { if (target.exists()) { target.delete() } }
            }
            // yields null when the output channel could not be opened
            val closed = try {
                inputChannel?.close()
                outputChannel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // A copy failure takes priority over the close result, so callers see the exception
            // rather than Unit or null.
            return if (result.isFailure) result else closed
        }
    }
}
