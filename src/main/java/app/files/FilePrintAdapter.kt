/*
 * Holds the state that the print tasks share for one file: the output document, the page renderer,
 * the current attributes and the page size in mils, which defaults to A4. toPageRanges turns a
 * list of page indexes into print ranges.
 */
package app.files

import android.content.Context
import android.print.PageRange
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import android.util.SparseIntArray

import com.ralvalor.pdfeditorandriod.db.table.FileTable

import app.file.MuPdfPageRenderer

class FilePrintAdapter constructor(val ctxt: Context, val name: String, val files: FileTable) : BasePrintAdapter(ctxt) {

    var document: PrintedPdfDocument? = null

    var renderJob: MuPdfPageRenderer? = null

    var attributes: PrintAttributes? = null

    var pageWidthMils: Int = PrintAttributes.MediaSize.ISO_A4.widthMils

    var pageHeightMils: Int = PrintAttributes.MediaSize.ISO_A4.heightMils

    companion object {
        /**
         * Walks the values in stored order and merges each run whose step is at most 1. For values
         * 0,1,2,5,5,7 the result is [0-2], [5-5] and [7-7], so a duplicate joins the range it
         * repeats.
         */
        fun toPageRanges(adapter: FilePrintAdapter, indexes: SparseIntArray): Array<PageRange> {
            val list = mutableListOf<PageRange>()
            val size = indexes.size()
            var i = 0

            while (i < size) {
                val start = indexes.valueAt(i)
                var end = start
                i++
                // Extend the range while the following index directly continues it
                while (i < size && indexes.valueAt(i) - end <= 1) {
                    end = indexes.valueAt(i)
                    i++
                }
                list.add(PageRange(start, end))
            }
            return list.toTypedArray()
        }
    }
}
