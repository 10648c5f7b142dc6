/*
 * Stand-in for the app's compress service (a placeholder in the code), served by LocalServer:
 * api/Compress/Upload takes the PDF of a multipart form and answers its id; api/Compress/Start
 * {id, type} compresses it with PDFBox at the level asked (each image re-encoded as JPEG, at 0.75
 * quality for "low", 0.5 for "Medium", 0.25 at half size for "strong", kept only where smaller);
 * api/Compress/Status?id= answers the job's progress (1 when done) and its download url;
 * api/Compress/Download?id= sends the compressed PDF.
 */
package localserver

import android.graphics.Bitmap
import com.sun.net.httpserver.HttpExchange
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import org.robolectric.RuntimeEnvironment

class CompressService(private val dir: File) {
    private lateinit var baseUrl: String

    fun addTo(server: LocalServer): LocalServer = server.also { baseUrl = it.baseUrl }
        .routeRaw("api/Compress/Upload") { upload(it) }
        .route("api/Compress/Start") { rq, exchange -> start(rq.get("id")?.asString, rq.get("type")?.asString, exchange) }
        .routeRaw("api/Compress/Status") { status(it) }
        .routeRaw("api/Compress/Download") { download(it) }

    private fun upload(exchange: HttpExchange) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        val pdf = boundary?.takeIf { it.isNotEmpty() }?.let { b ->
            LocalServer.parts(exchange.requestBody.readBytes(), b).firstOrNull { "filename=" in it.first }?.second
        } ?: return LocalServer.reply(exchange, 400, mapOf("success" to false, "message" to "no file"))
        val id = System.nanoTime().toString()
        File(dir.apply { mkdirs() }, "$id.pdf").writeBytes(pdf)
        LocalServer.reply(exchange, 200, mapOf("success" to true, "data" to mapOf("id" to id)))
    }

    private fun start(id: String?, level: String?, exchange: HttpExchange) {
        val input = File(dir, "$id.pdf")
        if (id == null || level == null || !input.exists())
            return LocalServer.reply(exchange, 404, mapOf("success" to false, "message" to "no such upload"))
        val done = runCatching { compress(input, File(dir, "$id.out.pdf"), level) }.isSuccess
        LocalServer.reply(exchange, if (done) 200 else 422, mapOf("success" to done, "data" to mapOf("id" to id)))
    }

    private fun compress(input: File, output: File, level: String) {
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val quality = when (level.lowercase()) { "strong" -> 0.25f; "medium" -> 0.5f; else -> 0.75f }
        val scale = if (level.equals("strong", true)) 2 else 1
        PDDocument.load(input).use { doc ->
            for (page in doc.pages) {
                val resources = page.resources ?: continue
                for (name in resources.xObjectNames) {
                    val image = resources.getXObject(name) as? PDImageXObject ?: continue
                    runCatching {
                        val bitmap = image.image.let { Bitmap.createScaledBitmap(it, maxOf(1, it.width / scale), maxOf(1, it.height / scale), true) }
                        val jpeg = JPEGFactory.createFromImage(doc, bitmap, quality)
                        if (jpeg.cosObject.length < image.cosObject.length) resources.put(name, jpeg)
                    }
                }
            }
            doc.save(output)
        }
    }

    private fun status(exchange: HttpExchange) {
        val id = exchange.requestURI.query?.substringAfter("id=")?.substringBefore('&')
        val out = File(dir, "$id.out.pdf")
        if (id == null || !File(dir, "$id.pdf").exists()) return LocalServer.reply(exchange, 404, mapOf("success" to false))
        LocalServer.reply(exchange, 200, mapOf("success" to true, "progress" to if (out.exists()) 1f else 0f,
            "fileUrl" to "${baseUrl}api/Compress/Download?id=$id"))
    }

    private fun download(exchange: HttpExchange) {
        val out = File(dir, "${exchange.requestURI.query?.substringAfter("id=")?.substringBefore('&')}.out.pdf")
        if (!out.exists()) return exchange.sendResponseHeaders(404, -1)
        exchange.sendResponseHeaders(200, out.length())
        out.inputStream().use { it.copyTo(exchange.responseBody) }
    }
}
