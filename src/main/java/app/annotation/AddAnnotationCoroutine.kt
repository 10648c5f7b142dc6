/*
 * Appends an annotation to a per-page AnnotationList held in a shared Ref. On the first call it
 * creates that list and adds it to the fragment's adapter. It returns the result of the add.
 */
package app.annotation

import app.util3.LogUtils
import app.pdf.model.AnnotationList
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import kotlin.jvm.internal.Ref

class AddAnnotationCoroutine(
    private val resultRef: Ref.ObjectRef<AnnotationList?>,
    private val annotation: AnnotationInfo,
    private val owner: AnnotationFragment
) {
    operator fun invoke(result: Any?): Boolean {
        // Only the first call creates a list, so the adapter gets one model however many
        // annotations follow.
        if (this.resultRef.element == null) {
            val annotationList = AnnotationList(annotation.pageIndex)
            this.resultRef.element = annotationList
            val adapter = owner.annotationAdapter
            adapter.addModels(listOf(annotationList))
        }
        LogUtils.log(this.annotation, null)
        val list = this.resultRef.element!!
        return list.annotations.add(annotation)
    }
}
