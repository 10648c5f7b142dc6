/*
 * Bottom sheet of import choices: two cards plus a non-scrolling list of tool actions, all built
 * in initView. The list always holds the create-PDF and create-folder actions and gets the scanner
 * entry at the front when the scanner's state has a binder. Every choice is reported through the
 * single onSelectListener before the sheet dismisses, so one callback handles both the cards and
 * the list rows.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import app.action2.CreateEmptyPdfAction
import app.action2.CreateFolderAction
import app.action2.FileActionItem
import app.action2.ToolAction
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogImportBinding
import decoration.SpacingDecoration
import scanner.CoroutineAction
import app.util3.getColor3
import app.util3.ScreenUtils

/**
 * Bottom sheet of import sources. The photo card reports true, the files card false, while list entries
 * report null and the chosen ToolAction.
 */
class ImportDialog(val scanner: FileActionItem) : DialogXBottomSheetDialog<DialogImportBinding>() {
    var onSelectListener: ((Any?, Any?) -> Unit)? = null

    val adapter: ItemSelectAdapter = ItemSelectAdapter()
    /**
     * This list is mutable so the scanner entry can be inserted at index 0, and the positions from
     * the adapter index this same list.
     */
    val items: ArrayList<ToolAction> = arrayListOf(
        CreateEmptyPdfAction(),
        CreateFolderAction(true)
    )

    override fun initView(inflater: LayoutInflater) {
        binding!!.run {
            photoCard.setOnClickListener {
                onSelectListener?.invoke(true, null)
                dismiss()
            }
            filesCard.setOnClickListener {
                onSelectListener?.invoke(false, null)
                dismiss()
            }
            val list = contentList
            // The list shows all entries at once, so scrolling is disabled
            list.layoutManager = object : LinearLayoutManager(list.context) {
                override fun canScrollHorizontally(): Boolean = false

                override fun canScrollVertically(): Boolean = false
            }
            val mColor = Color.parseColor("#bdbdbd")
            val mDecoration = SpacingDecoration()
            mDecoration.context = list.context
            // The color is transparent, so the decoration adds spacing without drawing a visible
            // line.
            mDecoration.color = Color.TRANSPARENT
            // The gap is 8dp in pixels, rounded up to an even number and never below 2, so 21
            // becomes 22 and 24 stays 24.
            mDecoration.setSpacing(
                    ScreenUtils.dpToPxInt(8).let {
                if (it % 2 == 0) it
                else it + 1
            }.let {
                if (it > 2)
                    it
                else
                    2
            })
            mDecoration.lastLineVisible = true
            list.addItemDecoration(mDecoration)
            // Card-style row background: a 1dp outline in the line color, 8dp rounded corners and
            // a white fill.
            val drawable: Drawable = DrawableCreator
                    .Builder()
                    .setStrokeWidth(ScreenUtils.dpToPx(1f))
                    .setStrokeColor(getColor3(R.color.line_color_ee))
                    .setCornersRadius(ScreenUtils.dpToPx(8f))
                    .setSolidColor(getColor3(R.color.base_root_background_white))
                    .build()
            adapter.background = drawable
            list.adapter = adapter
            // The scanner entry is only offered when it has a value
            if ((scanner.state as CoroutineAction).binder != null) items.add(0, scanner)
            adapter.submitList(items)
            // The row's ToolAction itself is passed rather than its index, so inserting the
            // scanner entry does not change what callers receive for the other rows.
            adapter.setOnItemClickListener { _, _, position ->
                onSelectListener?.invoke(null, items[position])
                dismiss()
            }
        }
    }
}
