/*
 * Merges several PDFs into the record's target file. processFiles turns each source path into a
 * temporary record, and combineFiles opens them all. combineDocuments copies their pages in order
 * into one new document, which is then saved to the target path. Progress is reported as states 1,
 * 2 and 3, then 4 on success. Source handles are released in processFiles's finally block, and the
 * merged handle right after saving.
 */
package com.ralvalor.pdfeditorandriod.work

import app.util3.showToast
import android.content.Context
import androidx.work.WorkerParameters
import com.ralvalor.pdf.core.pdf.PDFCore
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.InstanceHolder
import app.core.PdfCoreHolder
import app.docs.FileStorage
import app.pdf.work.WorkRunner
import app.util3.LogUtils
import app.util3.showToast
import java.io.File

class CombineWorker(context: Context, parameters: WorkerParameters) :
    BaseWorker(context, parameters) {
    companion object {
        val DEFAULT_TASK_COUNT = WorkRunner(0, CombineWorker::class.java)
    }

    val pdfCore: PDFCore = PdfCoreHolder.pdfCore

    override suspend fun processFiles(list: List<PdfPath>, table: FileTable): Result {
        if (table.path.isNullOrEmpty() || !File(table.path!!).exists()) {
            return runIfActive(table)
        }
        var fileTables: List<FileTable> = list.map {
            FileTable(
                path = it.filePath,
                name = File(it.filePath).name,
                password = it.password
            )
        }
        try {
            return if (combineFiles(fileTables, table)) {
                // Sources are deleted only after a successful merge and save; reporting state 4
                // with p 1 gives progress 100 and posts the refresh event.
                table.workerAction?.pdfPath?.forEach {
                    FileStorage.deleteFile(File(it.filePath))
                }
                reportProgress(table, 4, 1F)
                Result.success()
            } else runIfActive(table)
        } catch (e: Exception) {
            // Any exception while opening, merging or saving takes the failure path, and the
            // finally block still releases whatever was opened.
            return runIfActive(table)
        } finally {
            releaseDocuments(fileTables)
        }
    }

    private fun releaseDocuments(fileTables: List<FileTable>) {
        LogUtils.log("release", null)
        runCatching {
            // A handle of 0 marks a source that never opened, so only nonzero handles are
            // released; release errors are swallowed.
            val tables = fileTables.filter { it.pdfDocument != 0L }
            if (tables.isNotEmpty()) {
                tables.forEach {
                    pdfCore.releaseDocumentSDK(it.pdfDocument)
                }
            }
        }
    }

    private suspend  fun combineFiles(fileTables: List<FileTable>, table: FileTable): Boolean {
        withContext(Dispatchers.IO) {
            // open every source document
            fileTables.forEachIndexed { index, fileTable ->
                fileTable.pdfDocument = InstanceHolder.instance.openDocumentFromPath(fileTable.path, fileTable.password).size
                // Stage 1 advances once per source: with four sources, after the second p is 0.5
                // and progress is 12.
                reportProgress(table, 1, (index + 1).toFloat() / fileTables.size)
            }
        }
        val files = fileTables.filter { it.pdfDocument != 0L }
        // At least two sources must have opened; with one or none nothing is merged and the job
        // fails.
        return if (files.isNotEmpty() && files.size > 1) {
            val outPdfDocument = combineDocuments(files, table)
            if (outPdfDocument == 0L) {
                showToast(R.string.combine_pdf_failed)
                false
            } else {
                withContext(Dispatchers.IO) {
                    // write the merged document to the target file
                    val saved = try {
                        InstanceHolder.instance.saveToPath(outPdfDocument, table.path)
                    } finally {
                        pdfCore.releaseDocumentSDK(outPdfDocument)
                    }
                    reportProgress(table, 3, 1F)
                    saved
                }
            }

        } else {
            false
        }
    }

    private suspend fun combineDocuments(fileTables: List<FileTable>, table: FileTable): Long {
        var pdfDocument = 0L
        withContext(Dispatchers.IO) {
            // merge the opened documents into a single one
            // an empty document takes each source's pages in order through the page organizer
            pdfDocument = pdfCore.newDocumentSDK()
            pdfCore.newBlankDocument(pdfDocument, 0f, 0f, 0)
            var at = 0
            fileTables.forEach {
                val n = pdfCore.getPageCountDocument(it.pdfDocument)
                // Pages 0..n-1 of each source are inserted at offset at, which then grows by n;
                // sources of 3 and 2 pages go in at 0 and 3, giving 5 pages.
                pdfCore.insertPagesFromPageOrganizer(pdfCore.getPageOrganizer(pdfDocument), at, it.pdfDocument, IntArray(n) { i -> i }, n)
                at += n
            }
            reportProgress(table, 2, 1F)
        }

        // combineFiles treats a 0 handle as failure and shows a toast.
        return pdfDocument
    }

}
