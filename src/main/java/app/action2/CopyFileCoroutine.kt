/*
 * Copies all bytes from the input stream's channel into the output stream's channel and closes
 * both. It then records the given uri as a FileTable row through FileRepository and shows the
 * save-as success toast.
 */
package app.action2

import android.net.Uri
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.repository.FileRepository
import java.io.FileInputStream
import java.io.FileOutputStream

class CopyFileCoroutine(
    private val inp: FileInputStream,
    private val outp: FileOutputStream,
    private val uri: Uri
) {
    suspend fun copyFile() {
        val channelSrc = inp.channel
        val channelDest = outp.channel
        try {
            channelSrc.transferTo(0, channelSrc.size(), channelDest)

            // Cutting the destination to the source size removes leftover bytes when an existing
            // longer file was overwritten.
            channelDest.truncate(channelSrc.size())
        } finally {
            try {
                channelSrc.close()
            } finally {
                channelDest.close()
            }
        }

        val fileTable = FileTable(uri = uri)
        FileRepository.insert(fileTable)
        showToast(R.string.action_save_as_success)
    }
}
