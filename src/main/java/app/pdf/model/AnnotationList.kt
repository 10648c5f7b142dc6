package app.pdf.model

import com.drake.brv.item.ItemExpand
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo

/** One page's group in the annotation list: its title row, then its annotations (shown when the title expands). */
class AnnotationList(var pageIndex: Int) : ItemExpand {
    val annotations = ArrayList<AnnotationInfo>()
    var exported = false
    override var itemExpand = false
    override fun getItemSublist(): List<Any?> = annotations
}
