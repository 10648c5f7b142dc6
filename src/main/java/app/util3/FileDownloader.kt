package app.util3

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import rxhttp.RxHttpPlugins

/** Downloads a service's result file. */
object FileDownloader {

    /**
     * Writes [url] to [path] through the app's OkHttp client, reporting the fraction written;
     * answers the path, or null when the download failed (the file at [path] is then untouched).
     */
    suspend fun download(url: String, path: String, onProgress: suspend (Float) -> Unit): String? = withContext(Dispatchers.IO) {
        runCatching {
            RxHttpPlugins.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { rp ->
                val body = rp.body
                if (!rp.isSuccessful || body == null) return@runCatching null
                val temp = File("$path.part")
                var done = 0L
                temp.outputStream().use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            done += n
                            if (body.contentLength() > 0) onProgress(done.toFloat() / body.contentLength())
                        }
                    }
                }
                if (temp.renameTo(File(path))) path else null
            }
        }.getOrNull()
    }
}
