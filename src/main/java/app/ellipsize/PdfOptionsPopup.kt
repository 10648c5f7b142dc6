/*
 * Shows a 236 dp wide popup with a short, non-scrolling list of actions. A convert-to-PDF action
 * and a share action are both built with the hosting activity, followed by the caller's
 * SaveAsAction when one is given. Rows are separated by thin dividers. Taps go to a
 * ViewEventHandler created with selector 2 and this popup.
 */
package app.ellipsize

import com.chad.library.adapter4.BaseQuickAdapter
import decoration.SpacingDecoration
import com.drake.brv.utils.linear

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import app.action2.ConvertToPdfAction
import app.action2.SaveAsAction
import app.action2.ShareAction
import app.action2.ToolAction
import app.action2.ViewEventHandler
import app.util3.ScreenUtils
import app.util3.getColor3
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.PopwindowPdfMoreBinding

class PdfOptionsPopup(
    context: AppCompatActivity,
    it: SaveAsAction?
) : PopupWindow(
        ScreenUtils.dpToPxInt(236),
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
    var title: String? = null
    var subtitle: String = ""
    val binding: PopwindowPdfMoreBinding =
        PopwindowPdfMoreBinding.inflate(LayoutInflater.from(context), null, false)

    var onModeChanged: ((Any?) -> Unit)? = null

    val adapter = ItemSelectAdapter()

    init {
        val dataList =
            arrayListOf<ToolAction>(
                ConvertToPdfAction(null, context, 1),
                ShareAction(context)
            )

        val minLineWidth = 2
        binding.rvContent.apply {
            this.linear(scrollEnabled = false)
            Color.parseColor("#bdbdbd")
            // The divider is 0.5 dp in whole pixels, rounded up to an even number and never below
            // minLineWidth. For example, 1 px becomes 2 and 3 px becomes 4.
            val lineWidth =
                ScreenUtils.dpToPx(0.5F).toInt().let {
                    if (it % 2 != 0) it + 1 else it
                }.let {
                    if (it > minLineWidth) it else minLineWidth
                }
            val defaultLineColor = getColor3(R.color.line_color_ee)
            val decoration = SpacingDecoration()
            decoration.context = context
            decoration.color = defaultLineColor
            decoration.setSpacing(lineWidth)
            decoration.lastLineVisible = false
            addItemDecoration(decoration)

            this@PdfOptionsPopup.adapter.setOnItemClickListener(ViewEventHandler(2, this@PdfOptionsPopup) as BaseQuickAdapter.OnItemClickListener<ToolAction>)
        }

        binding.rvContent.adapter = adapter
        if (it != null) {
            dataList.add(it)
        }

        adapter.submitList(dataList)

        // These are plain properties, so their values are copied into the header only here, while
        // title is still null and subtitle is empty. Assigning them later does not change the
        // views.
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subtitle

        isFocusable = true
        isOutsideTouchable = true
        setContentView(binding.root)
    }
}
