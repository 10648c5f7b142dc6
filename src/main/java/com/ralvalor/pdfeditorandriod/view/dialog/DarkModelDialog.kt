/*
 * Shows a popup window with a fixed, non-scrolling list of three dark-mode entries, each a
 * resource string paired with an icon. Everything is built in init: the list gets a thin
 * separator, is filled from items, and is wired so that a tap reports the tapped position through
 * onSelectListener and then closes the popup. Callers only need to set onSelectListener and show
 * the window.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.FilesSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectFilesBinding
import decoration.SpacingDecoration
import app.util3.getColor3
import app.util3.ResourceUtils
import app.util3.ScreenUtils

class DarkModelDialog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    PopupWindow(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var onSelectListener: ((Int) -> Any?)? = null
    /**
     * The order here sets the positions reported to onSelectListener: 0 is the auto entry, 1 the
     * night-off entry and 2 the night entry.
     */
    val items: List<Pair<String, Int>> = listOf(
        Pair(ResourceUtils.getString(R.string.dark_auto), R.drawable.ic_dark_auto),
        Pair(ResourceUtils.getString(R.string.dark_night_no), R.drawable.ic_dark_night_no),
        Pair(ResourceUtils.getString(R.string.dark_night), R.drawable.ic_dark_night),
    )

    init {
        val adapter = FilesSelectAdapter()
        val binding = PopwindowSelectFilesBinding.inflate(LayoutInflater.from(context), null, false)
        // The list shows all entries at once, so scrolling is disabled
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean = false

            override fun canScrollVertically(): Boolean = false
        }
        val recyclerView = binding.rvContent
        recyclerView.layoutManager = layoutManager
        val mColor = Color.parseColor("#bdbdbd")
        val mDecoration = SpacingDecoration()
        mDecoration.context = context
        mDecoration.color = getColor3(R.color.line_color_ee)
        // The separator height is the pixel size of 0.5dp, rounded up to an even number and never
        // below 2, so 1 becomes 2, 3 becomes 4 and 4 stays 4.
        mDecoration.setSpacing( ScreenUtils.dpToPx(0.5f).toInt().let {
            if (it % 2 == 0) it
            else it + 1
        }.let {
            if (it > 2)
                it
            else
                2
        })
        recyclerView.addItemDecoration(mDecoration)
        recyclerView.adapter = adapter
        adapter.submitList(items)
        // The listener runs before dismiss, so callers get the position while the popup is still
        // showing.
        adapter.setOnItemClickListener { _, _, position ->
            onSelectListener?.invoke(position)
            dismiss()
        }
        // Because the popup is both focusable and outside-touchable, a tap outside it closes it.
        isFocusable = true
        isOutsideTouchable = true
        contentView = binding.root
    }
}
