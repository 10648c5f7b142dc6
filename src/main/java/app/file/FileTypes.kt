/*
 * Resolves MIME type strings to file-type handlers and fills a file record's name, size and type
 * from a Uri. `typeFor` walks the handler list and matches each handler's keys against the MIME
 * string, and `allTypeKeys` gathers those keys into one array. `fillFileInfo` reads `file:` Uris
 * straight from disk and all other Uris through the content resolver, then passes the MIME type it
 * finds to `typeFor`.
 */
package app.file

import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import android.net.Uri
import android.database.Cursor
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import app.base2.AppContext
import app.util3.LogUtils
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.DirectoryFile
import com.ralvalor.pdfeditorandriod.utils.file.ExcelFile
import com.ralvalor.pdfeditorandriod.utils.file.FileType
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.utils.file.PPTFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.ralvalor.pdfeditorandriod.utils.file.TextFile
import com.ralvalor.pdfeditorandriod.utils.file.UnSupportFile
import com.ralvalor.pdfeditorandriod.utils.file.WordFile
import java.util.regex.Pattern

object FileTypes {
    /**
     * List order is the match order: `typeFor` returns on the first handler whose key fits, so an
     * earlier entry wins when keys overlap.
     */
    val fileTypes: List<FileType> = listOf(
        ImageFile(),
        PdfFile(),
        WordFile(),
        ExcelFile(),
        PPTFile(),
        TextFile(),
    )

    /**
     * A null key or a key that matches nothing yields `UnSupportFile`. A match returns a new
     * instance made through reflection, so each listed type needs a no-argument constructor and
     * callers never share an instance.
     */
    fun typeFor(typeKey: String?): FileType {
        if (typeKey == null) return UnSupportFile()
        for (fileType in fileTypes) {
            for (pattern in fileType.typeKeys()) {
                // Each key is tried first as an exact string and then as a regex with `find()`,
                // which matches anywhere in the MIME type. A key that is not a valid regex makes
                // `Pattern.compile` throw.
                if (pattern.equals(typeKey, ignoreCase = false) || Pattern.compile(pattern)
                        .matcher(typeKey).find()
                ) {
                    return fileType::class.java.getDeclaredConstructor()
                        .newInstance()
                }
            }
        }
        return UnSupportFile()
    }

    /**
     * Collects the keys of every listed type except directory types into one array, keeping list
     * order.
     */
    fun allTypeKeys(): Array<String> {
        return fileTypes
            .filter { it !is DirectoryFile }
            .flatMap { it.typeKeys().asIterable() }
            .toTypedArray()
    }

    fun fillFileInfo(
        uri: Uri,
        fileTable: FileTable,
    ) {
        // This flag is true for any scheme other than "file", a null scheme included, so the
        // `else` branch handles the non-file Uris.
        val isContentScheme = "file" != uri.scheme
        if (!isContentScheme) {
            try {
                val file = uri.toFile()
                fileTable.name = file.name
                fileTable.size = file.length()
                // The extension is the text after the last dot, for example "a.b.pdf" gives "pdf".
                // A name with no dot passes the whole name.
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    file.name.substringAfterLast(".")
                )
                fileTable.type = typeFor(type)
            } catch (e: Exception) {
                // A failure is only logged, so fields set before the exception stay on the record.
                e.printStackTrace()
                LogUtils.log(e)
            }
        } else {
            // fill from cursor
            val cr = AppContext.get().getContentResolver()

            var cursor: Cursor? = null
            try {
                // The `!!` turns a null query result into an exception, which the catch below
                // logs.
                cursor = cr.query(
                    uri,
                    arrayOf(
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE,
                        DocumentsContract.Document.COLUMN_MIME_TYPE,
                    ),
                    null,
                    null,
                    null
                )!!

                // The return value is ignored. With no rows, the following reads throw and are
                // caught below.
                cursor.moveToFirst()


                // A missing column (index -1) or a null value leaves the record's existing field
                // unchanged, and the same holds for size.
                var columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0) {
                    if (!cursor.isNull(columnIndex)) {
                        fileTable.name = cursor.getString(columnIndex)
                    }
                }


                columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (columnIndex >= 0) {
                    if (!cursor.isNull(columnIndex)) {
                        fileTable.size = cursor.getLong(columnIndex)
                    }
                }


                columnIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)
                if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                    fileTable.type = typeFor(cursor.getString(columnIndex))
                } else {
                    // Fallback order: the resolver's MIME type, then a guess from the extension of
                    // the name read above. If both are null, `typeFor` returns `UnSupportFile`.
                    fileTable.type = typeFor(cr.getType(uri)
                        .also { LogUtils.log("type  " + it) }
                        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            fileTable.name?.substringAfterLast(".")
                        )
                            .also { LogUtils.log("type  " + it) }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.log(e)
            } finally {
                // Runs on success and failure alike, so the cursor is always released.
                cursor?.close()
            }
        }
    }
}
