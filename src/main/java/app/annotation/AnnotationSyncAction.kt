/*
 * Rebuilds one page's entry in the annotation list by reloading that page's annotation keys and
 * turning each key into an AnnotationInfo through AnnotationFragment.createAnnotationInfo. All
 * work happens on a copy of the adapter's AnnotationList models. Changes to objects the adapter
 * already holds are queued as closures and run only on the main dispatcher, just before the copy
 * becomes the adapter's models. Cancellation of the calling scope is checked after each load step
 * and for each key, and it aborts the run without touching the list.
 */
package app.annotation

import app.annotation.bridge.PdfAnnotationBridge
import app.core.InstanceHolder
import app.pdf.model.AnnotationList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 接收到 "refreshAnno" 事件后，在 IO 线程重新加载指定页面的标注列表，
 * 合并新旧 AnnotationInfo（已存在的对象复用并更新字段），
 * 然后回到主线程更新列表。
 */
class AnnotationSyncAction(
    private val fragment: AnnotationFragment,
    private val pageIndex: Int
) {
    /**
     * The fileId returned by loadAnnotations is both the handle passed to the bridge and the
     * annotationId stored on each new entry.
     */
    suspend fun run(scope: CoroutineScope) {
        val fileId = InstanceHolder.instance.loadAnnotations(fragment.document, pageIndex)
        if (!scope.isActive) return

        val newKeyList = PdfAnnotationBridge.addAnnotations_bridge(fileId)
        if (!scope.isActive) return

        // 快照当前列表副本
        val currentList = fragment.annotationAdapter.models.orEmpty()
            .filterIsInstance<AnnotationList>().toMutableList()
        val pendingUpdates = mutableListOf<() -> Unit>()

        if (newKeyList.isNotEmpty()) {
            val newAnnotationListToUse = AnnotationList(pageIndex)
            val newAnnotationInfoListToUse = newAnnotationListToUse.annotations

            for (key in newKeyList) {
                if (!scope.isActive) return
                val anno = AnnotationFragment.createAnnotationInfo(
                    key as Long, pageIndex, fragment.document!!, fileId
                ) ?: continue
                val oldList = currentList.firstOrNull { it.pageIndex == anno.pageIndex }
                // An existing entry matches on annotationKey and avatar, and createAnnotationInfo
                // always sets avatar to "0".
                val oldAnno = oldList?.annotations?.firstOrNull { it.annotationKey == anno.annotationKey && it.avatar == anno.avatar }
                if (oldAnno == null) {
                    // New entries take hasAnim from the adapter's toggleMode.
                    anno.hasAnim = fragment.annotationAdapter.toggleMode
                    newAnnotationInfoListToUse.add(anno)
                } else {
                    // Field copies are deferred so that the displayed object is changed on the
                    // main thread. The old object itself is reused in the new page list.
                    pendingUpdates.add {
                        oldAnno.salt = anno.salt
                        oldAnno.text = anno.text
                        oldAnno.label = anno.label
                        oldAnno.tool = anno.tool
                        oldAnno.avatar = anno.avatar
                        oldAnno.quote = anno.quote
                    }
                    newAnnotationInfoListToUse.add(oldAnno)
                }
            }
            // runCatching swallows any exception during the merge. A page whose keys all produced
            // null is removed; otherwise its list is replaced in place, or appended if the page
            // was not listed.
            pendingUpdates.add { runCatching {
                if (newAnnotationInfoListToUse.isNotEmpty()) {
                    val oldList = currentList.firstOrNull { it.pageIndex == pageIndex }
                    if (oldList == null) {
                        currentList.add(newAnnotationListToUse)
                    } else {
                        oldList.annotations?.let {
                            it.clear()
                            it.addAll(newAnnotationInfoListToUse)
                        }
                    }
                } else {
                    currentList.removeAll { it.pageIndex == pageIndex }
                }
            } }
        } else {
            // When there are no keys at all, the page is dropped from the copy immediately, since
            // this touches only the copy.
            currentList.removeAll(currentList.filter { it.pageIndex == pageIndex })
        }

        withContext(Dispatchers.Main) {
            // Queued updates run in order, field copies first and the page merge last, before the
            // adapter receives the new list.
            pendingUpdates.forEach { it() }
            fragment.annotationAdapter.models = currentList
        }
    }
}
