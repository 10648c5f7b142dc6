/*
 * Passes the host document's size handle and the page indexes to the core's extractPages and
 * returns its Long. It throws when host.document is null.
 */
package app.dormeno

import app.core.InstanceHolder

class PageSizeCoroutine(private val host: DormeNoMode, private val pageIndex: IntArray) {

    suspend operator fun invoke(): Long {

        val core = InstanceHolder.instance
        val requireDocumentStateResolver = host.document
        val doc = core.extractPages(requireDocumentStateResolver!!.size, pageIndex)

        return doc

    }
}
