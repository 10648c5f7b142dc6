/*
 * Shows a 236 dp wide popup listing three sources: the feedback_photo, take_photo and choose_file
 * strings, each paired with an icon resource. They appear in a vertical RecyclerView with thin
 * dividers that are omitted after the last row. The same list is exposed through items. Taps go to
 * a ViewEventHandler created with selector 4 and this popup.
 */
package app.ellipsize

import decoration.SpacingDecoration
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.action2.ViewEventHandler
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.getColor3
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.FilesSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectFilesBinding

/**
 * Popup offering photo, camera and file sources.
 */
class SelectFilesPopup(context: Context) : PopupWindow(
    ScreenUtils.dpToPxInt(236),
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    var onSelected: ((Any?) -> Unit)? = null
    /**
     * Assigned once in init to the very list the adapter shows, so its indices match adapter
     * positions.
     */
    val items: List<Pair<String, Int>>
    init {
        val adapter = FilesSelectAdapter()

        val items = listOf(
            Pair(ResourceUtils.getString(R.string.feedback_photo), R.drawable.ic_photos),
            Pair(ResourceUtils.getString(R.string.take_photo), R.drawable.ic_take_photo),
            Pair(ResourceUtils.getString(R.string.choose_file), R.drawable.ic_choose_file)
        )
        this.items = items
        val binding = PopwindowSelectFilesBinding.inflate(LayoutInflater.from(context), null, false)


        val layoutManager = LinearLayoutManager(context)

        binding.rvContent.apply {
            this.layoutManager = layoutManager
            val minLineWidth = 2
            Color.parseColor("#bdbdbd")
            // The divider is 0.5 dp in whole pixels, bumped to an even value and kept at least 2.
            // For example, 1 px becomes 2 and 3 px becomes 4.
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
            this.adapter = adapter
        }
        adapter.submitList(items)
        // The listener is attached after submitList. The cast types the items as Pair, matching
        // the label-to-icon pairs above.
        adapter.setOnItemClickListener(ViewEventHandler(4, this@SelectFilesPopup) as com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener<Pair<*, *>>)


        isFocusable = true
        isOutsideTouchable = true
        setContentView(binding.root)
    }
}
