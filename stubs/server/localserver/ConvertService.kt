/*
 * Stand-in for the app's document convert service (a placeholder in the code), served by
 * LocalServer under api/convertdocument/v1.0/: Upload keeps the multipart "Attachment" and answers
 * its server name; Convert {files, convertType: "document2pdf"} writes each file's text (a .docx's
 * paragraphs, a text file's lines) into a PDF with PDFBox, in its plainest form (Helvetica, one line
 * a line, pages as they fill); FileSize?filename= (and v1.0/filesize) answers the progress (1 when written)
 * and the download url; Download?filename= sends the file. Convert {files, convertType: "pdf2<ext>"} writes
 * each uploaded PDF's text (PDFBox), a page at a time, into the format the app asks for: docx (a paragraph a
 * line), xls and xlsx (a sheet a page, a row a line) and pptx (a slide a page) with Apache POI, rtf with the
 * JDK's RTF writer (a paragraph a line); doc is that docx turned into Word 97 by Debian's LibreOffice
 * (libreoffice-writer-nogui, `soffice --headless --convert-to doc`), as no served Java library writes a new .doc.
 */
package localserver

import com.sun.net.httpserver.HttpExchange
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.util.zip.ZipFile
import javax.swing.text.DefaultStyledDocument
import javax.swing.text.rtf.RTFEditorKit
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.robolectric.RuntimeEnvironment

class ConvertService(private val dir: File) {
    private lateinit var baseUrl: String

    fun addTo(server: LocalServer): LocalServer = server.also { baseUrl = it.baseUrl }
        .routeRaw("$PATH/Upload") { upload(it) }
        .route("$PATH/Convert") { rq, exchange ->
            convert(rq.getAsJsonArray("files")?.map { it.asString }.orEmpty(), rq.get("convertType")?.asString ?: "document2pdf", exchange)
        }
        .routeRaw("$PATH/FileSize") { size(it) }
        .routeRaw("v1.0/filesize") { size(it) } // the same poll, as PDFConvertWorker's FileSizeFetchJob names it
        .routeRaw("$PATH/Download") { download(it) }

    private fun upload(exchange: HttpExchange) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val part = LocalServer.parts(exchange.requestBody.readBytes(), boundary).firstOrNull { "name=\"Attachment\"" in it.first }
        val original = part?.let { Regex("filename=\"([^\"]*)\"").find(it.first)?.groupValues?.get(1) }
            ?: return LocalServer.reply(exchange, 400, mapOf("success" to false))
        val name = "${System.nanoTime()}_${File(original).name}"
        File(dir.apply { mkdirs() }, name).writeBytes(part.second)
        LocalServer.reply(exchange, 200, mapOf("success" to true, "fileName" to name))
    }

    private fun convert(names: List<String>, type: String, exchange: HttpExchange) {
        val files = names.map { File(dir, File(it).name) }
        if (files.isEmpty() || files.any { !it.exists() }) return LocalServer.reply(exchange, 404, mapOf("success" to false))
        val writer = writers[type.removePrefix("pdf2")]?.takeIf { type.startsWith("pdf2") }
        if (type != "document2pdf" && writer == null) return LocalServer.reply(exchange, 400, mapOf("success" to false))
        val done = files.map { source ->
            val target = source.nameWithoutExtension + "." + if (writer != null) type.removePrefix("pdf2") else "pdf"
            if (writer != null) writer(pdfPages(source), File(dir, target)) else writePdf(text(source), File(dir, target))
            mapOf("serverFileNames" to listOf(source.name), "targetFileName" to target, "targetFileDisplayName" to target)
        }
        LocalServer.reply(exchange, 200, mapOf("success" to true, "files" to done))
    }

    /** A .docx's paragraphs, or the lines of any other file read as text. */
    private fun text(file: File): List<String> = if (file.extension.equals("docx", true)) {
        val xml = ZipFile(file).use { zip -> zip.getInputStream(zip.getEntry("word/document.xml")).reader().readText() }
        xml.split("</w:p>").map { p -> Regex("<w:t(?: [^>]*)?>([^<]*)</w:t>").findAll(p).joinToString("") { it.groupValues[1] } }
            .map { it.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">") }.dropLastWhile { it.isEmpty() }
    } else file.readLines()

    /** The lines of each page's text. */
    private fun pdfPages(file: File): List<List<String>> {
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        return PDDocument.load(file).use { doc ->
            (1..doc.numberOfPages).map { n -> PDFTextStripper().apply { startPage = n; endPage = n }.getText(doc).lines().dropLastWhile { it.isBlank() } }
        }
    }

    /** The PDF writers by the extension that "pdf2<ext>" asks for; each gets the pages' lines. */
    private val writers: Map<String, (List<List<String>>, File) -> Unit> = mapOf(
        "docx" to ::writeDocx, "xls" to { pages, out -> writeWorkbook(pages, HSSFWorkbook(), out) },
        "xlsx" to { pages, out -> writeWorkbook(pages, XSSFWorkbook(), out) }, "pptx" to ::writePptx, "rtf" to ::writeRtf, "doc" to ::writeDoc)

    private fun writeDoc(pages: List<List<String>>, out: File) {
        val docx = File(out.parentFile, out.nameWithoutExtension + ".docx").also { writeDocx(pages, it) }
        ProcessBuilder("soffice", "--headless", "--convert-to", "doc", "--outdir", out.parent, docx.path)
            .redirectErrorStream(true).start().apply { inputStream.readBytes() }.waitFor()
        docx.delete()
    }

    private fun writeDocx(pages: List<List<String>>, out: File) = XWPFDocument().use { doc ->
        pages.flatten().forEach { doc.createParagraph().createRun().setText(it) }
        out.outputStream().use { doc.write(it) }
    }

    private fun writeWorkbook(pages: List<List<String>>, book: Workbook, out: File) = book.use {
        pages.forEachIndexed { i, lines ->
            val sheet = book.createSheet("Page ${i + 1}")
            lines.forEachIndexed { row, line -> sheet.createRow(row).createCell(0).setCellValue(line) }
        }
        out.outputStream().use { book.write(it) }
    }

    private fun writePptx(pages: List<List<String>>, out: File) = XMLSlideShow().use { show ->
        pages.forEach { lines ->
            val box = show.createSlide().createTextBox().apply { anchor = java.awt.Rectangle(36, 36, show.pageSize.width - 72, show.pageSize.height - 72) }
            box.clearText()
            lines.forEach { box.addNewTextParagraph().addNewTextRun().setText(it) }
        }
        out.outputStream().use { show.write(it) }
    }

    private fun writeRtf(pages: List<List<String>>, out: File) {
        val doc = DefaultStyledDocument().apply { insertString(0, pages.flatten().joinToString("\n"), null) }
        out.outputStream().use { RTFEditorKit().write(it, doc, 0, doc.length) }
    }

    private fun writePdf(lines: List<String>, out: File) {
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        PDDocument().use { doc ->
            lines.ifEmpty { listOf("") }.chunked(50).forEach { pageLines ->
                val page = PDPage().also { doc.addPage(it) }
                PDPageContentStream(doc, page).use { cs ->
                    cs.beginText()
                    cs.setFont(PDType1Font.HELVETICA, 12f)
                    cs.setLeading(14f)
                    cs.newLineAtOffset(50f, page.mediaBox.height - 60f)
                    pageLines.forEach { cs.showText(it.map { c -> if (c.code in 32..255) c else '?' }.joinToString("")); cs.newLine() }
                    cs.endText()
                }
            }
            doc.save(out)
        }
    }

    private fun size(exchange: HttpExchange) {
        val name = query(exchange)
        val done = File(dir, name).exists()
        LocalServer.reply(exchange, 200, mapOf("success" to true, "progress" to if (done) 1f else 0f,
            "fileUrl" to "$baseUrl$PATH/Download?filename=$name"))
    }

    private fun download(exchange: HttpExchange) {
        val file = File(dir, query(exchange))
        if (!file.isFile) return exchange.sendResponseHeaders(404, -1)
        exchange.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(exchange.responseBody) }
    }

    private fun query(exchange: HttpExchange) =
        File(java.net.URLDecoder.decode(exchange.requestURI.rawQuery?.substringAfter("filename=")?.substringBefore('&').orEmpty(), "UTF-8")).name

    companion object {
        const val PATH = "api/convertdocument/v1.0"
    }
}
