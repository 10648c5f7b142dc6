/*
 * Builds a 262 dp wide popup with two parts: a grid/list layout switch and a list of date, name
 * and size sort options. On creation it highlights the layout saved in preferences and marks the
 * saved sort option as selected, with its saved direction. Layout taps are handled by
 * ModeClickListener, with 0 for grid and 1 for list. Sort row taps go to a ViewEventHandler
 * created with selector 5 and this popup.
 */
package app.ellipsize

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.action2.ViewEventHandler
import app.pdf.model.PopUpSortBean
import decoration.SpacingDecoration
import com.chad.library.adapter4.BaseQuickAdapter
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.SpUtils
import app.util3.getColor3
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.PopUpSortAdapter
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectModelBinding

/**
 * 点击显示选择格式或者布局的弹框
 */
class SortModePopup(context: Context) : PopupWindow(
    ScreenUtils.dpToPxInt(236 + 26), // dp
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /**
     * 点击的是格式还是布局,true是网格，false是列表
     */
    var onModeChanged: ((Boolean) -> Unit)? = null

    val binding: PopwindowSelectModelBinding =
        PopwindowSelectModelBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * One shared drawable with 6 dp rounded corners serves as the highlight. Exactly one of the
     * two layout options carries it at a time, and the other gets null.
     */
    val selectedBackground =
        DrawableCreator
            .Builder()
            .setCornersRadius(ScreenUtils.dpToPx(6F))
            .setSolidColor(getColor3(R.color.base_root_background_white)) // 设置背景色
            .build()
    val adapter = PopUpSortAdapter()

    /**
     * Each option's index, 0 to 2, is compared with the saved sort config's index to find the one
     * to restore.
     */
    val sortOptions =
        listOf(
            PopUpSortBean(ResourceUtils.getString(R.string.date), 0),
            PopUpSortBean(ResourceUtils.getString(R.string.name), 1),
            PopUpSortBean(ResourceUtils.getString(R.string.size), 2)
        )

    companion object {
        const val defaultMode = 0
    }

    init {

        // Read once here; later taps update the backgrounds directly through ModeClickListener.
        val isGridMode = SpUtils.isGridMode()
        binding.layoutGrid.background =
            if (isGridMode) {
                selectedBackground
            } else {
                null
            }
        binding.layoutList.background =
            if (isGridMode) {
                null
            } else {
                selectedBackground
            }

        binding.layoutGrid.setOnClickListener(ModeClickListener(this, 0))
        binding.layoutList.setOnClickListener(ModeClickListener(this, 1))

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.rvSort.apply {
            this.layoutManager = layoutManager
            adapter = this@SortModePopup.adapter
            val minLineWidth = 2
            Color.parseColor("#bdbdbd")
            val lineWidth =
                ScreenUtils.dpToPx(0.5F).toInt().let {
                    if (it % 2 != 0) it + 1 else it
                }.let {
                    if (it > minLineWidth) it else minLineWidth
                }
            val defaultLineColor = getColor3(R.color.line_color)
            val decoration = SpacingDecoration(context)
            decoration.color = defaultLineColor
            decoration.setSpacing(lineWidth)
            decoration.lastLineVisible = false
            addItemDecoration(decoration)
            // With no item animator, the notifyItemChanged calls below redraw rows without the
            // change animation.
            itemAnimator = null
        }
        // Restore the saved sort option; fall back to a plain list when none matches.
        val sortConfig = SpUtils.getSortConfig()
        var matched = false
        // Example: if the saved index is 1, the name option takes the saved direction before the
        // list is submitted. The row at the old selectedPosition is then refreshed,
        // selectedPosition becomes 1, row 1 is refreshed, and the loop stops.
        for (sortBean in sortOptions) {
            if (sortBean.getIndex() != sortConfig.getIndex()) {
                continue
            }
            sortBean.setUpDown(sortConfig.isUpDown())
            adapter.submitList(sortOptions)
            val index = sortOptions.indexOf(sortBean)
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = index
            adapter.notifyItemChanged(index)
            matched = true
            break
        }
        if (!matched) {
            adapter.submitList(sortOptions)
        }

        adapter.setOnItemClickListener(ViewEventHandler(5, this@SortModePopup) as BaseQuickAdapter.OnItemClickListener<PopUpSortBean>)

        isFocusable = true
        isOutsideTouchable = true
        setContentView(binding.root)
    }
}
