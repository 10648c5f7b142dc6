/*
 * Shows a popup with two fixed choices, picking an existing photo or taking a new one, in a
 * non-scrolling RecyclerView with thin divider lines. The init block inflates the layout and wires
 * the adapter and item decoration. It also makes the popup focusable and dismissible by touches
 * outside it. Tapping a row passes that row's index to callback and then closes the popup.
 */
package com.ralvalor.pdfeditorandriod.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpacingDecoration
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.getColor3
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.FilesSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectFilesBinding

class SelectPhotoPopWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {

    /**
     * Row order sets the index given to callback: 0 for the photo entry and 1 for taking a photo.
     */
    private val options = listOf(
        Pair<String, Int>(
            first = ResourceUtils.getString(R.string.feedback_photo),
            second = R.drawable.ic_photos
        ),
        Pair<String, Int>(
            first = ResourceUtils.getString(R.string.take_photo),
            second = R.drawable.ic_take_photo
        ),
    )

    private val adapter = FilesSelectAdapter()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        val binding = PopwindowSelectFilesBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        // Scrolling is turned off on both axes, so the two rows stay fixed in place.
        val layoutManager = object : LinearLayoutManager(context) {
            // 禁止竖直方向上滑动
            override fun canScrollVertically(): Boolean {
                return false
            }

            // 禁止水平方向上滑动
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        binding.rvContent.layoutManager = layoutManager
        val itemDecoration = SpacingDecoration(context).apply {
            color = getColor3(R.color.line_color_ee)
            // Divider thickness is rounded up to an even pixel count of at least 2. Example: 0.5dp
            // at density 3 is 1.5, truncated to 1, then bumped to 2.
            setSpacing(ScreenUtils.dpToPx(0.5f).toInt().let {
                if (it % 2 != 0) it + 1 else it
            }.let { if (it > 2) it else 2 })
            lastLineVisible = false
        }
        binding.rvContent.addItemDecoration(itemDecoration)
        binding.rvContent.adapter = adapter
        adapter.submitList(options)

        adapter.setOnItemClickListener { _, _, index ->
            callback?.invoke(index)
            dismiss()
        }

        isFocusable = true
        isOutsideTouchable = true
        setContentView(binding.root)
    }

    /**
     * Read only when a row is tapped, so it can be assigned any time after construction. While it
     * is null, a tap just dismisses the popup.
     */
    var callback: ((Any?) -> Any?)? = null
}
