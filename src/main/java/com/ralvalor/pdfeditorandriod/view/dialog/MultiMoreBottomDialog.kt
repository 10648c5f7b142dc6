/*
 * Shows a bottom sheet of actions that apply to several selected files at once. selectedItems and
 * the three item lists are plain fields read by refreshUi. refreshUi writes the item count and
 * total size, then fills the three lists through setupRecycler, hiding empty ones. intersectLists
 * can combine action lists, keeping only the entries both contain. handleItemClick passes the
 * tapped action to itemClickListener and closes the sheet.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import app.action2.ToolAction
import com.drake.brv.utils.linear

import com.chad.library.adapter4.BaseQuickAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DelegatingCallback
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import decoration.SpacingDecoration
import app.docs.FileStorage
import app.util3.ScreenUtils.dpToPxInt
import app.util3.getColor3
import app.util3.ResourceUtils
import util.hide
import util.show

/**多选底部弹窗*/
class MultiMoreBottomDialog : DialogXBottomSheetDialog<DialogMoreBottomBinding>() {

    /**适配器分级展示*/
    val primaryAdapter: ItemSelectAdapter = ItemSelectAdapter()
    val secondaryAdapter: ItemSelectAdapter = ItemSelectAdapter()
    val tertiaryAdapter: ItemSelectAdapter = ItemSelectAdapter()
    /**item点击监听*/
    var itemClickListener: ((Any?) -> Unit)? = null
    /**当前选中的条目*/
    var selectedItems: List<FileTable>? = null
    /**一级展示适配器Item*/
    var primaryItems: List<Any>? = null
    /**二级展示适配器Item*/
    var secondaryItems: List<Any>? = null
    /**三级展示适配器Item*/
    var tertiaryItems: List<Any>? = null

    override fun initView(inflater: LayoutInflater) {
        refreshUi()
    }

    /**初始化列表，无数据时隐藏*/
    fun setupRecycler(
        items: List<Any>?,
        recyclerView: RecyclerView,
        adapter: ItemSelectAdapter
    ) {
        if (!items.isNullOrEmpty()) {
            recyclerView.show()
            // 设置布局管理器
            recyclerView.linear(scrollEnabled = false)

            // 添加分割线
            val context = recyclerView.context
            Color.parseColor("#bdbdbd")// 淡灰色
            // The divider height is made even and at least 2 px. For example, 1 dp as 3 px becomes
            // 4, 1 px becomes 2, and 2 px stays 2.
            var lineHeight = dpToPxInt(1) // 1dp分割线
            if (lineHeight % 2 != 0) {
                lineHeight += 1 // 确保分割线高度为偶数
            }

            // 确保分割线高度至少为2px
            if (lineHeight <= 2) {
                lineHeight = 2 // 最小2px
            }
            // 使用getColor3获取颜色值，而不是直接使用颜色资源ID
            val colorValue = getColor3(R.color.line_color_ee)
            recyclerView.addItemDecoration(
                SpacingDecoration().also {
                    it.context = context
                    it.color = colorValue
                    it.setSpacing(lineHeight)
                    it.lastLineVisible = false
                }
            )
            recyclerView.adapter = adapter
            // The cast is unchecked, so every item must be a ToolAction.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(items as List<ToolAction>)
            adapter.setOnItemClickListener(DelegatingCallback(
                1,
                this,
                adapter
            ) as BaseQuickAdapter.OnItemClickListener<ToolAction>)
        } else {
            recyclerView.hide()
        }
    }

    fun refreshUi() {
        val binding = binding
        // With no selection, the name and info texts keep their previous values, but the lists are
        // still refreshed.
        this.selectedItems?.let {
            // A count of 0 or 1 uses the singular string, 2 or more the plural.
            binding!!.tvName.text = if (it.size < 2) {
                "${it.size} ${ResourceUtils.getString(R.string.item)}"
            } else {
                "${it.size} ${ResourceUtils.getString(R.string.items)}"
            }
            // Adds only the sizes that are not null, then formats the total once after the loop.
            var totalSize = 0L
            it.forEach { fileTable ->
                fileTable.size?.let { size -> totalSize += size }
            }
            binding.tvFileInfo.text = FileStorage.formatSize(totalSize)
        }

        setupRecycler(this.primaryItems, binding!!.contentList1, this.primaryAdapter)
        setupRecycler(this.secondaryItems, binding.contentList2, this.secondaryAdapter)
        setupRecycler(this.tertiaryItems, binding.contentList3, this.tertiaryAdapter)
    }

    /**抽取一个方法用来处理列表项的点击事件*/
    fun handleItemClick(
        itemSelectAdapter: ItemSelectAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The item at position must not be null. It is passed on before the sheet closes.
        this.itemClickListener?.invoke(itemSelectAdapter.getItem(position)!!)
        // Closes through the base class's dismiss, not this class's override.
        super.dismiss()
    }


    override fun dismiss() {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun intersectLists(first: List<Any>?, second: List<Any>?): List<Any>? {
            if (first == null) {
                return second
            }
            return if (second == null) {
                null
            } else {
                first.toMutableSet().apply {
                    retainAll(second.toSet())
                }.toList()
            }
        }
    }
}
