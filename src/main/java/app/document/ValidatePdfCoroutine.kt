/*
 * Saves the open document to the file row's path or URI when auto-save or debug mode is on. The
 * save call's boolean is stored in the Ref, and the function returns a Result that wraps any
 * thrown error.
 */
package app.document

import app.core.InstanceHolder
import app.font.charset.AnnotationDefaults
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlin.jvm.internal.Ref
import touch.PageLayout

suspend fun validatePdf(reader: PageLayout, table: FileTable, result: Ref.BooleanRef): Any {
    var savedResult: Any = Unit

    if (AnnotationDefaults.autoSaveEnabled) {
        try {
            result.element = InstanceHolder.instance.saveWithRenameToPathOrUri(reader.document.size, table.path, table.uri)
            savedResult = Result.success(Unit)
        } catch (t: Throwable) {
            savedResult = Result.failure<Unit>(t)
        }
    } else if (AnnotationDefaults.debugMode && !AnnotationDefaults.autoSaveEnabled) {
        try {
            result.element = InstanceHolder.instance.saveToPathOrUri(reader.document.size, table.path, table.uri)
            savedResult = Result.success(Unit)
        } catch (t: Throwable) {
            savedResult = Result.failure<Unit>(t)
        }
    } else {
        // When neither flag is set, nothing is saved: the Ref becomes true and plain Unit is
        // returned.
        result.element = true
    }

    return savedResult
}
