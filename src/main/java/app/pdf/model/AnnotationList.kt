package app.pdf.model

import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo

/** One page's group in the annotation list: its title row, then its annotations. */
class AnnotationList(var pageIndex: Int) {
    val annotations = ArrayList<AnnotationInfo>()
    var exported = false
}
