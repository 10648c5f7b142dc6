package app.util3

import app.core.InstanceHolder
import app.font.model.DocumentState
import app.sync.SdkLock

/**
 * Releases the page handles cached in a document's entries and empties the list, so each page is
 * loaded again at its current index; then runs onDone when given.
 */
fun releaseEntries(entries: MutableList<*>, onDone: Runnable?) {
    synchronized(SdkLock::class.java) {
        synchronized(entries) {
            for (entry in entries) {
                if (entry is DocumentState && entry.pageObject != 0L) InstanceHolder.instance.pdfCore.releasePage(entry.pageObject)
            }
            entries.clear()
        }
    }
    onDone?.run()
}
