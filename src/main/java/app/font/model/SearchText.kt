package app.font.model

import android.graphics.RectF

/**
 * One search hit: the searched word, the text around it, the hit's rectangles on the page (page
 * coordinates) and the page index. size is the page size the rectangles refer to.
 */
class SearchText(
    val searchTarget: String,
    val contentText: String,
    val rects: ArrayList<RectF>,
    val page: Int
) {
    var size: FloatSize? = null
}
