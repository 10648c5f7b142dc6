/*
 * Shows the user's files in a RecyclerView, either as a grid or as a list, and fills it by asking
 * the DocumentViewModel to load documents for the current search keyword and sort option. The
 * results arrive through resultLiveData and replace the adapter's list. Selection mode is shared
 * with RecentSelectionListener through fileAdapter and the header's selection controls. EventBus
 * messages either reload the whole list or patch single adapter items in place, and each patch
 * ends by recounting the selection.
 */
package app.annotation

import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import app.callbacks2.ListItemClickListener
import app.click.ClickDispatcher
import divider.GridSpacingDecoration
import app.docs.BitmapIO
import app.document.DocumentViewModel
import app.event2.MessageEvent
import app.files.FileListAdapter
import app.pdf.model.PopUpSortBean
import app.util3.ResourceUtils
import app.util3.bindSearchHeader
import app.util3.updateSelectionCount
import app.util3.applySelectionState
import app.util3.SpUtils
import app.util3.ScreenUtils.dpToPxInt
import com.velnolix.basekt.base.KndBaseVmFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.FragmentRecentBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class RecentFilesFragment : KndBaseVmFragment<FragmentRecentBinding, DocumentViewModel>() {

    /**
     * Shared with RecentSelectionListener, which reads selectMode and toggles the items' select
     * flags.
     */
    val fileAdapter = FileListAdapter()
    var gridLayout = SpUtils.isGridMode()
    /**
     * Holds the span count last given to the GridLayoutManager, so onConfigurationChanged can skip
     * rebuilding when the count has not changed; it stays 0 until grid mode is first applied.
     */
    var gridSpanCount = 0

    /**
     * A single instance is kept so removeItemDecoration can find and remove the same object that
     * was added.
     */
    val itemDecoration = GridSpacingDecoration().apply {
        spacing = 16.dpToPxInt()
        includeEdge = true
    }

    var sortOption: PopUpSortBean = SpUtils.getSortConfig()

    /**
     * sortOption and this keyword are the two arguments of every loadDocument call, so a sort
     * change or REFRESH_ALL reload keeps the current search filter.
     */
    var searchKeyword: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        // 初始化头部
        (binding as FragmentRecentBinding).header.bindSearchHeader(
            ResourceUtils.getString(R.string.recent),
            ResourceUtils.getString(R.string.starred),
            true,
            { keyword ->
                searchKeyword = keyword as String?
                getViewModel().loadDocument(
                    keyword, sortOption
                )

            }, { ObserverDispatcher(this, 2)(it) }, { ObserverDispatcher(this, 3)(it) },
        )
        binding!!.header.bottom.twoText.setOnClickListener(ClickDispatcher(9, this))

        // Read again here so the layout matches the stored preference when the view is created.
        gridLayout = SpUtils.isGridMode()
        applyLayoutManager()
        binding!!.recyclerContent.adapter = fileAdapter.apply {
            setOnItemLongClickListener(RecentSelectionListener(this@RecentFilesFragment))
            addOnItemChildClickListener(R.id.vw_more_cl, ListItemClickListener(1, this@RecentFilesFragment))
            setOnItemClickListener(RecentSelectionListener(this@RecentFilesFragment))
        }
        // On first creation searchKeyword is still null, so the initial load is unfiltered.
        getViewModel().loadDocument(
            searchKeyword, sortOption
        )

    }

    override fun onViewReady() {
        getViewModel().resultLiveData.observe(this) {
            fileAdapter.submitList(it as List<FileTable>?)
        }
    }

    /**
     * 设置选择模式并刷新所有项
     * 如果是退出选择模式，重置所有项的勾选状态
     */
    fun setSelectionMode(selectMode: Boolean) {
        // Leaving selection mode clears every item's select flag and resets the header count;
        // entering it leaves the flags alone, and the caller updates the header afterwards.
        val fileAdapter = fileAdapter
        fileAdapter.selectMode = selectMode
        if (!selectMode) {
            fileAdapter.items.forEach { it.select = false }
            updateSelectionHeader()
        }
        // Each row is notified with the "select" payload, so rows are rebound with that payload
        // while the list itself is unchanged.
        fileAdapter.items.forEachIndexed { i, _ ->
            fileAdapter.notifyItemChanged(i, "select")
        }
        EventBus.getDefault().post(MessageEvent(type = "SELECT_MODEL"))
    }


    fun updateSelectionHeader() {
        // Counts the flagged items, e.g. 3 of 10 items selected gives updateSelectionCount(3, 10).
        val count = fileAdapter.items.filter { it.select }.size
        (binding as FragmentRecentBinding).header.bottom.updateSelectionCount(
            count,
            fileAdapter.itemCount
        )
        EventBus.getDefault().post(MessageEvent(type = "SELECT_MODEL"))
    }

    /**
     * 根据当前布局模式应用 RecyclerView 的布局管理器
     * 表格模式使用 GridLayoutManager，列表模式使用 LinearLayoutManager
     */
    fun applyLayoutManager() {
        if (gridLayout) {
            // 使用表格布局：先移除后添加装饰器
            binding!!.recyclerContent.removeItemDecoration(itemDecoration)
            binding!!.recyclerContent.addItemDecoration(itemDecoration)
            // 根据设备计算网格列数，默认 2 列
            gridSpanCount = if (BitmapIO.isLargeScreen()) {
                BitmapIO.getSpanCount(requireActivity())
            } else {
                2
            }
            binding!!.recyclerContent.layoutManager = GridLayoutManager(
                context, gridSpanCount
            )

            // Grid mode turns relative dates on and list mode turns them off.
            fileAdapter.setRelativeDates(true)
        } else {

            // 使用列表布局：移除可能存在的间距装饰器
            binding!!.recyclerContent.removeItemDecoration(itemDecoration)
            binding!!.recyclerContent.layoutManager = LinearLayoutManager(context)
            fileAdapter.setRelativeDates(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (gridLayout) {
            // This uses the same rule as applyLayoutManager, so the two values are comparable. For
            // example, a large screen whose span count goes from 3 to 4 after rotation rebuilds
            // the grid, while a small screen always stays at 2.
            val newCount = if (BitmapIO.isLargeScreen()) {
                BitmapIO.getSpanCount(requireActivity())
            } else {
                2
            }
            if (newCount != gridSpanCount) {
                applyLayoutManager()
            }
        }
    }

    /**
     * The return value tells the caller whether selection mode was active and has now been left;
     * it is false when there was nothing to clear.
     */
    fun clearSelection(): Boolean {
        return if (fileAdapter.selectMode) {
            val bottom = (binding as FragmentRecentBinding).header.bottom
            bottom.selectView.setSelected(false)
            bottom.applySelectionState(bottom.oneText.isSelected, true, false)
            setSelectionMode(false)
            true
        } else {
            false
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        val data = event.obj
        // A sort payload is handled before the type is looked at, whatever the event type is, and
        // it reloads the list with the new order.
        if (data is PopUpSortBean) {
            sortOption = data
            getViewModel().loadDocument(
                searchKeyword, sortOption
            )
            return
        }

        when (event.type) {
            "LAYOUT_KEY" -> {
                val next = data as Boolean
                // A repeated event with the same mode does nothing. The icon below follows the
                // stored preference from SpUtils, not the value carried by the event.
                if (gridLayout == next) return
                gridLayout = next
                applyLayoutManager()
                (binding as FragmentRecentBinding).header.bottom.lineTwoView.setBackgroundResource(
                    if (SpUtils.isGridMode()) R.drawable.ic_model_grid else R.drawable.ic_model_list
                )
            }

            "REFRESH_ALL" -> getViewModel().loadDocument(
                searchKeyword, sortOption
            )

            "REFRESH_FAVORITES" -> {
                val favList = data as? List<FileTable> ?: return
                favList.forEach { fileTable ->
                    if (getViewModel().initialized) {
                        // Starred files replace every item with the same id, or are appended when
                        // none match. Unstarred files are removed from the list.
                        if (fileTable.isStarred) {
                            var found = false
                            fileAdapter.items.forEachIndexed { index, item ->
                                if (item.id == fileTable.id) {
                                    fileAdapter.set(index, fileTable)
                                    found = true
                                }
                            }
                            if (!found) fileAdapter.add(fileTable)
                        } else {
                            // Walking the indices backwards means each removal cannot shift an
                            // index that is still to be visited.
                            for (index in fileAdapter.items.indices.reversed()) {
                                if (fileAdapter.items[index].id == fileTable.id) fileAdapter.removeAt(index)
                            }
                        }
                    } else {
                        // When the view model is not initialized, the file is only updated in
                        // place and is never added or removed.
                        fileAdapter.updateItem(fileTable)
                    }
                }
                updateSelectionHeader()
            }

            "REFRESH_REMOVE" -> {
                val removedList = data as? List<FileTable> ?: return
                fileAdapter.refreshMatching(removedList)
                updateSelectionHeader()
            }

            "REFRESH_REMOVE_RECENT" -> {
                // This event is ignored once the view model is initialized.
                if (getViewModel().initialized) return
                val removedList = data as? List<FileTable> ?: return
                fileAdapter.refreshMatching(removedList)
                updateSelectionHeader()
            }

            "REFRESH_ITEM" -> {
                val item = data as? FileTable ?: return
                fileAdapter.updateItem(item)
                updateSelectionHeader()
            }

            else -> {}
        }
    }
}
