// Stand-in for the LibreOffice engine's document (org.libreoffice.kit, a whole host program): Apache POI reads its parts and text.
package org.libreoffice.kit

import java.io.InputStream
import javax.swing.text.DefaultStyledDocument
import javax.swing.text.rtf.RTFEditorKit
import org.apache.poi.EncryptedDocumentException
import org.apache.poi.extractor.ExtractorFactory
import org.apache.poi.poifs.filesystem.DocumentFactoryHelper
import org.apache.poi.poifs.filesystem.FileMagic
import org.apache.poi.poifs.filesystem.POIFSFileSystem
import org.apache.poi.sl.usermodel.SlideShowFactory
import org.apache.poi.sl.usermodel.TextShape
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.WorkbookFactory

/** The parts (sheets, slides, or the one text body) of a document, each with its name and text. */
class Document(val partNames: List<String>, private val partTexts: List<String>) {
    fun getPartText(part: Int): String = partTexts[part]

    /** The document is encrypted and [load] had no password or a wrong one. */
    class PasswordException : Exception()

    companion object {
        /** Reads [input], of the type that [name]'s extension gives; plain text for any other extension. */
        fun load(input: InputStream, name: String, password: String?): Document = try {
            when (name.substringAfterLast('.').lowercase()) {
                "xls", "xlsx" -> WorkbookFactory.create(input, password).use { book ->
                    val format = DataFormatter()
                    Document(book.map { it.sheetName }, book.map { sheet ->
                        sheet.joinToString("\n") { row -> row.joinToString("\t") { format.formatCellValue(it) } }
                    })
                }
                "ppt", "pptx" -> SlideShowFactory.create(input, password).use { show ->
                    Document(show.slides.map { it.slideName }, show.slides.map { slide ->
                        slide.shapes.filterIsInstance<TextShape<*, *>>().joinToString("\n") { it.text }
                    })
                }
                "doc", "docx" -> FileMagic.prepareToCheckMagic(input).let { stream ->
                    if (FileMagic.valueOf(stream) != FileMagic.OLE2) ExtractorFactory.createExtractor(stream, password)
                    else POIFSFileSystem(stream).let { ole ->
                        // An encrypted .docx is its package, encrypted, in an OLE2 container.
                        if (!ole.root.hasEntry("EncryptionInfo")) ExtractorFactory.createExtractor(ole, password)
                        else ExtractorFactory.createExtractor(DocumentFactoryHelper.getDecryptedStream(ole, password), null)
                    }
                }.use { Document(listOf(name), listOf(it.text)) }
                "rtf" -> DefaultStyledDocument().let {
                    RTFEditorKit().read(input, it, 0)
                    Document(listOf(name), listOf(it.getText(0, it.length)))
                }
                else -> Document(listOf(name), listOf(input.bufferedReader().readText()))
            }
        } catch (e: EncryptedDocumentException) {
            throw PasswordException()
        }
    }
}
