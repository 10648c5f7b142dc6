/*
 * Sorts many unrelated model types with one Comparator whose mode picks both the element class and
 * the key. Each branch casts both arguments to its class, so a list must hold only the type that
 * mode expects or sorting fails with ClassCastException. Most branches go through compareValues,
 * which orders a null key before any non-null one. Passing the second argument first flips a
 * branch to descending.
 */
package app.event

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.PagePart
import app.tasks.TaskInfo
import app.pdf.model.DocumentBean
import app.pdf.model.FileGroup
import app.model.AiChatAnalyze
import app.model.BookMark
import java.io.File
import java.util.Comparator

class FileComparator(val mode: Int) : Comparator<Any> {

    override fun compare(tab: Any, tab1: Any): Int {
        when (mode) {
            0 -> {
                val entry = tab as Map.Entry<String, Int>
                val entry1 = tab1 as Map.Entry<String, Int>
                // Ascending by the entry's Int value, e.g. counts 3 and 7 put the 3 first.
                return entry.value.compareTo(entry1.value)
            }
            1 -> {
                val f1 = tab as FileGroup
                val f2 = tab1 as FileGroup
                return compareValues(f1.pageIndex, f2.pageIndex)
            }
            2 -> {
                val f1 = tab as File
                val f2 = tab1 as File
                // Newest first: files modified at 100 and 200 give compareValues(200, 100) = 1, so
                // the older file sorts after.
                return compareValues(f2.lastModified(), f1.lastModified())
            }
            // Casts in the other order but compares exactly as mode 2, also newest first.
            3 -> {
                val f2 = tab1 as File
                val f1 = tab as File
                return compareValues(f2.lastModified(), f1.lastModified())
            }
            4 -> {
                val f1 = tab as Long
                val f2 = tab1 as Long
                return f1.compareTo(f2)
            }
            5 -> {
                val f1 = tab as Comparable<Any>
                val f2 = tab1 as Comparable<Any>
                // Natural order of the elements themselves; each element's compareTo must accept
                // the other.
                return f1.compareTo(f2)
            }
            6 -> {
                val f1 = tab as PagePart
                val f2 = tab1 as PagePart
                val p1 = f1.cacheOrder
                val p2 = f2.cacheOrder
                // Ascending by cacheOrder, returning exactly -1, 0 or 1.
                return if (p1 == p2) 0 else if (p1 > p2) 1 else -1
            }
            7 -> {
                val f1 = tab as DocumentBean
                val f2 = tab1 as DocumentBean
                // Descending by time.
                return compareValues(f2.time, f1.time)
            }
            8 -> {
                val f1 = tab as TaskInfo
                val f2 = tab1 as TaskInfo
                // Descending by anchor, since the second argument is the receiver.
                return f2.anchor.compareTo(f1.anchor)
            }
            9 -> {
                val f1 = tab as AiChatAnalyze
                val f2 = tab1 as AiChatAnalyze
                return compareValues(f1.textIndex, f2.textIndex)
            }
            // Same ascending textIndex order as mode 9.
            10 -> {
                val f1 = tab as AiChatAnalyze
                val f2 = tab1 as AiChatAnalyze
                return compareValues(f1.textIndex, f2.textIndex)
            }
            11 -> {
                val f1 = tab as AiChatAnalyze
                val f2 = tab1 as AiChatAnalyze
                // Descending by ratio, highest first.
                return compareValues(f2.ratio, f1.ratio)
            }
            // Modes 12 to 14 sort FileTable ascending by time, name or size; modes 15 to 17 use
            // the same keys descending.
            12 -> {
                val f1 = tab as FileTable
                val f2 = tab1 as FileTable
                return compareValues(f1.time.time, f2.time.time)
            }
            13 -> {
                val f1 = tab as FileTable
                val f2 = tab1 as FileTable
                return compareValues(f1.name, f2.name)
            }
            14 -> {
                val f1 = tab as FileTable
                val f2 = tab1 as FileTable
                return compareValues(f1.size, f2.size)
            }
            15 -> {
                val f1 = tab as FileTable
                val f2 = tab1 as FileTable
                return compareValues(f2.time.time, f1.time.time)
            }
            16 -> {
                val f1 = tab as FileTable
                val f2 = tab1 as FileTable
                return compareValues(f2.name, f1.name)
            }
            17 -> {
                val f1 = tab as FileTable
                val f2 = tab1 as FileTable
                return compareValues(f2.size, f1.size)
            }
            18 -> {
                val f1 = tab as BookMark
                val f2 = tab1 as BookMark
                return compareValues(f1.sort, f2.sort)
            }
            else -> {
                val f1 = tab as BookMark
                val f2 = tab1 as BookMark
                return compareValues(f1.sort, f2.sort)
            }
        }
    }
}
