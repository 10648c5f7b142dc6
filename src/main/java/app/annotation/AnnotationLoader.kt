package app.annotation

import app.core.InstanceHolder
import app.font.model.DocumentInfo
import app.annotation.bridge.PdfAnnotationBridge
import app.pdf.model.AnnotationList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Iterates every page in [AnnotationFragment.document], loads its annotations,
 * converts each via [AnnotationFragment.createAnnotationInfo], adds the result
 * on the Main thread and refreshes the annotation list on the Main thread after each page.
 *
 * ## Cancellation checkpoints
 *  - **After load** — after the page has been loaded.
 *  - **After list** — after the page's annotation list has been read.
 *  - **Per annotation** — before `createAnnotationInfo()` for each item.
 */
internal class AnnotationLoader(private val host: AnnotationFragment) {

    suspend fun load(coroutineScope: CoroutineScope) {
        // Without a document nothing is loaded and no refresh is posted.
        val doc: DocumentInfo = host.document ?: return
        val pageCount = doc.pageCount

        for (i in 0 until pageCount) {
            val annotations = InstanceHolder.instance.loadAnnotations(host.document, i)

            // Returning here skips the remaining pages and also the refresh of the current page.
            if (!coroutineScope.isActive) return   // after load

            val list = PdfAnnotationBridge.addAnnotations_bridge(annotations)

            if (!coroutineScope.isActive) return   // after list

            // shared by all annotations of this page
            val pageRef = Ref.ObjectRef<AnnotationList?>()
            for (ptr in list) {
                if (!coroutineScope.isActive) return // per annotation

                // Conversion runs on the caller's dispatcher; only adding and refreshing switch to
                // Main. Null results are skipped.
                val info = AnnotationFragment.createAnnotationInfo(ptr as Long, i, host.document!!, annotations)
                if (info != null) {
                    withContext(Dispatchers.Main) {
                        AddAnnotationCoroutine(pageRef, info, host)(null)
                    }
                }
            }

            // Refreshing once per page makes annotations appear page by page, not after the whole
            // document.
            withContext(Dispatchers.Main) {
                RefreshAnnotationCoroutine(host)(null)
            }
        }
    }
}
