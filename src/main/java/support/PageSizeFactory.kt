package support

import com.ralvalor.pdfeditorandriod.bean.PageSize
import kotlin.math.roundToInt

/** A page size given in millimetres, as a PageSize in points (A4: 210 x 297 mm gives 595 x 842). */
object PageSizeFactory {
    fun create(widthMm: Int, heightMm: Int) = PageSize(
        (widthMm / PageSize.STANDARD_MM_TO_POINTS).roundToInt(),
        (heightMm / PageSize.STANDARD_MM_TO_POINTS).roundToInt(),
    )
}
