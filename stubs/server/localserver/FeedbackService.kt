/*
 * Stand-in for the app's feedback service (a placeholder in the code), served by LocalServer:
 * Feedback/Submit takes the multipart form that the app's submitFeedback posts, keeps each
 * submission in its own folder under [dir] (the form fields in fields.properties, each attached
 * file under its own name) and answers {success: true} (the app looks for "success" in the
 * answer); a form with no description and no file is refused with status 400 and a message.
 */
package localserver

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.util.Properties

class FeedbackService(private val dir: File) {

    fun addTo(server: LocalServer): LocalServer = server.routeRaw("Feedback/Submit") { exchange -> submit(exchange) }

    private fun submit(exchange: HttpExchange) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return LocalServer.reply(exchange, 400, mapOf("success" to false))
        val fields = Properties()
        val files = mutableMapOf<String, ByteArray>()
        for ((headers, body) in LocalServer.parts(exchange.requestBody.readBytes(), boundary)) {
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (fileName != null) files[File(fileName).name] = body else fields[name] = String(body)
        }
        if (fields.getProperty("description").isNullOrEmpty() && files.isEmpty())
            return LocalServer.reply(exchange, 400, mapOf("message" to "nothing to keep: no description, no file"))
        val folder = File(dir, "feedback-${System.nanoTime()}").apply { mkdirs() }
        File(folder, "fields.properties").outputStream().use { fields.store(it, null) }
        files.forEach { (name, bytes) -> File(folder, name).writeBytes(bytes) }
        LocalServer.reply(exchange, 200, mapOf("success" to true))
    }
}
