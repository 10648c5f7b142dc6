package app.docs

import android.net.Uri

/**
 * Reports whether the uri refers to an image, using FileInfoRepository.
 */
class ReadUriJob(private val uri: Uri) {
    suspend fun run(): Boolean {
        return FileInfoRepository.isImageFile(uri)
    }
}
