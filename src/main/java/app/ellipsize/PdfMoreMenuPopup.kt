/*
 * Builds a 236 dp wide popup, as tall as its content, that lists PDF tool actions in a
 * non-scrolling vertical RecyclerView with thin dividers between rows. The list starts with view
 * settings, go-to-page, convert, share and print. The caller's SaveAsAction is appended when one
 * is passed. Row taps go to a ViewEventHandler built with selector 3 and this popup. The title and
 * subtitle setters push later changes straight into the header views.
 */
package app.ellipsize

import com.chad.library.adapter4.BaseQuickAdapter
import decoration.SpacingDecoration
import com.drake.brv.utils.linear

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.action2.ConvertPdfAction
import app.action2.OcrAction
import app.action2.PdfViewSettingsAction
import app.action2.PrintAction
import app.action2.GoToPageAction
import app.action2.SaveAsAction
import app.action2.ShareAction
import app.action2.ToolAction
import app.action2.ViewEventHandler
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.getColor3
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.PopwindowPdfMoreBinding

class PdfMoreMenuPopup(
    context: Context,
    it: SaveAsAction?
) : PopupWindow(
        ScreenUtils.dpToPxInt(236),
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
    /** Optional title shown in header. */
    var title: String? = null
        set(value) {
            field = value
            binding.tvTitle.text = value
        }
    /** Optional subtitle shown in header; defaults to empty. */
    var subtitle: String = ""
        set(value) {
            field = value
            binding.tvSubtitle.text = value
        }
    /**
     * The binding is inflated with no parent, and init hands its root to setContentView. The title
     * and subtitle setters write into it, so they must not run before this property is
     * initialised.
     */
    val binding: PopwindowPdfMoreBinding =
        PopwindowPdfMoreBinding.inflate(LayoutInflater.from(context), null, false)

    var onModeChanged: ((Any?) -> Unit)? = null

    val adapter = ItemSelectAdapter()

    val items =
        arrayListOf<ToolAction>(
            PdfViewSettingsAction(
                R.drawable.ic_pdf_view_settings,
                ResourceUtils.getString(R.string.view_settings)
            ),
            GoToPageAction(
                R.drawable.ic_go_to_page,
                ResourceUtils.getString(R.string.go_to_page)
            ),
            ConvertPdfAction(null),
            ShareAction(),
            PrintAction()
        )
    val  controller = OcrAction()
    init {

        val minLineWidth = 2
        binding.rvContent.apply {
            this.linear(scrollEnabled = false)
            Color.parseColor("#bdbdbd")
            // The divider is 0.5 dp rounded down to whole pixels, raised to the next even number,
            // then kept at least minLineWidth. For example, 1.5 px becomes 1, then 2, and stays 2;
            // 3 px becomes 4 and stays 4.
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

            // Row taps are routed to ViewEventHandler with selector 3 and this popup. The
            // unchecked cast fixes the item type to ToolAction.
            this@PdfMoreMenuPopup.adapter.setOnItemClickListener(ViewEventHandler(3, this@PdfMoreMenuPopup) as BaseQuickAdapter.OnItemClickListener<ToolAction>)
        }

        binding.rvContent.adapter = adapter
        // The optional save action goes last, after the five fixed entries. It is added before
        // submitList, so it is part of the first list shown.
        if (it != null) {
            items.add(it)
        }

        adapter.submitList(items)

        // Header text is set during init, while title is null and subtitle is empty; later
        // assignments reach the views through the property setters.
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subtitle

        isFocusable = true
        isOutsideTouchable = true
        setContentView(binding.root)
    }
}
