/*
 * Shows the left baseline view only when the first active split's layout direction equals
 * SplitLayoutDefaults.DEFAULT_LAYOUT_DIRECTION. An empty list yields a null direction for that
 * comparison.
 */
package app.callbacks2

import androidx.window.embedding.SplitInfo
import app.base2.BaseActivity
import app.ui.constants.SplitLayoutDefaults
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import kotlinx.coroutines.flow.FlowCollector

/** SplitController 布局信息收集器 */
class SplitLayoutCollector(val activity: BaseActivity) : FlowCollector<List<SplitInfo>> {
    override suspend fun emit(value: List<SplitInfo>) {
        val firstSplit = value.firstOrNull()
        val dir = firstSplit?.splitAttributes?.layoutDirection
        ViewUtils.setVisible(activity.mllBaseLineLeft, dir == SplitLayoutDefaults.DEFAULT_LAYOUT_DIRECTION)
    }
}
