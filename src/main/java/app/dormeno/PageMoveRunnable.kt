/*
 * Moves one page from index from to index to through a chain of adjacent swaps. Each swap is
 * applied to the native document through exchangePages and mirrored in document.entries under that
 * list's lock, so both orders stay aligned.
 */
package app.dormeno

import app.core.InstanceHolder
import java.util.Collections

class PageMoveRunnable(owner: DormeNoMode, from: Int, to: Int) : Runnable {
    private val owner: DormeNoMode = owner
    private val from: Int = from
    private val to: Int = to

    override fun run() {
        val document = owner.mDataBind.pdfView.pdfFile.document
        var from = from
        // Forward example: from 1 to 3 swaps (1,2) and then (2,3).
        if (from < to) {
            while (from < to) {
                val next = from + 1
                InstanceHolder.instance.exchangePages(document, from, next)
                val pages = document.entries
                synchronized(pages) {
                    Collections.swap(document.entries, from, next)
                    from = next
                }
            }
        } else {
            // Backward example: from 4 to 1 gives end 2 and swaps (4,3), (3,2), (2,1). When from
            // equals to, end exceeds from, so nothing moves.
            val end = to + 1
            if (end <= from) {
                while (true) {
                    val previous = from - 1
                    InstanceHolder.instance.exchangePages(document, from, previous)
                    val pages = document.entries
                    synchronized(pages) {
                        Collections.swap(document.entries, from, previous)
                    }
                    if (from == end) {
                        break
                    }
                    from--
                }
            }
        }
    }
}
