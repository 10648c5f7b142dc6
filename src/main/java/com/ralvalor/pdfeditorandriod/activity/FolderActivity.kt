/*
 * Shows the contents of one folder record passed in the launching intent, as a grid or a list that
 * can switch at runtime, and lets the user multi-select items and act on them through a horizontal
 * bar of tool actions. initView wires the header, the tool bar, the content list and a back
 * callback. The folder is loaded into the view model on every resume and reloaded on sort or
 * refresh events that arrive through onMessageEvent. Selection lives in each item's select flag
 * and the adapter's selectMode, and setSelectMode and updateSelectionState keep the header, tool
 * bar, add button and back callback consistent with them.
 */
package com.ralvalor.pdfeditorandriod.activity

import org.greenrobot.eventbus.EventBus
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnolix.basekt.base.KndBaseVmActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.SelectFloatAdapter
import app.pdf.model.PopUpSortBean
import com.ralvalor.pdfeditorandriod.databinding.ActivityFolderBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.action2.ToolAction
import app.action2.FileActionItem
import app.action2.MoreAction
import app.action2.PermissionCheckCoroutine
import app.action2.RemoveFileAction
import app.action2.SaveAsAction
import app.log.EdgeToEdgeHelper
import app.callbacks2.ActionFactory
import app.callbacks2.FolderActionListener
import app.callbacks2.FolderCallback
import app.callbacks2.FolderClickListener
import app.callbacks2.FolderItemClickListener
import app.callbacks2.InsetsListener
import divider.GridSpacingDecoration
import decoration.SpacingDecoration
import app.docs.BitmapIO
import androidx.activity.OnBackPressedCallback
import com.chad.library.adapter4.BaseQuickAdapter
import app.event2.MessageEvent
import app.files.FileListAdapter
import kotlinx.coroutines.launch
import app.repository.FileRepository
import app.util3.ScreenUtils
import app.util3.applySelectionState
import app.util3.bindHeaderBottomContent
import app.util3.updateSelectionCount
import app.util3.SpUtils
import app.util3.ViewUtils
import app.document.FolderViewModel
import app.document.LambdaObserver

class FolderActivity : KndBaseVmActivity<ActivityFolderBinding, FolderViewModel>() {

    /**
     * One shared instance, so updateLayoutManager can remove it and add it again without stacking
     * copies on the list.
     */
    private val gridDecoration = GridSpacingDecoration().apply {
        spacing = ScreenUtils.dpToPxInt(16)
        includeEdge = true
    }

    /**
     * Read from the stored preference here and again in initView, then replaced by each LAYOUT_KEY
     * event.
     */
    private var isGridLayout: Boolean = SpUtils.isGridMode()
    /**
     * Column count last given to the grid, which onConfigurationChanged compares against; it stays
     * 0 until the first grid layout and keeps its old value while in list mode.
     */
    private var spanCount = 0

    /**
     * Stays null when the intent has no FileTable under "files"; onResume then skips loading, but
     * the sort and REFRESH_ALL branches of onMessageEvent require it to be set.
     */
    var folderFile: FileTable? = null

    val folderAdapter: FileListAdapter = FileListAdapter(debugEnabled = true)

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    val openDocumentsLauncher = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
        FolderActionListener(this, 3)::onActivityResult
    )

    val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        FolderActionListener(this, 4)::onActivityResult
    )

    val selectFloatAdapter: SelectFloatAdapter = SelectFloatAdapter()

    val pickerHelper = FileActionItem(this)
    val backHelper = SaveAsAction(this)
    /**
     * Submitted to selectFloatAdapter in initView, so this order is the order of the tool bar;
     * pickerHelper is the same instance shown in the bar.
     */
    private val adapters = listOf<ToolAction>(
        SaveAsAction(this), pickerHelper, RemoveFileAction(false), MoreAction(false)
    )

    /**
     * Lazy, so ActionFactory first runs when initView registers the callback; the cast requires
     * that factory to return an OnBackPressedCallback, and setSelectMode enables it only during
     * multi-select.
     */
    val backCallback = lazy { ActionFactory(4, this).invoke() as OnBackPressedCallback }

    val insetsHelper = FileActionItem(this, null)

    override fun initView(savedInstanceState: Bundle?) {
        // Launched on lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = PermissionCheckCoroutine(insetsHelper, this, null))
        // Registered with the activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this@FolderActivity, backCallback.value)
        isGridLayout = SpUtils.isGridMode()
        val barHelper = EdgeToEdgeHelper()
        barHelper.activity = this@FolderActivity
        barHelper.lightSystemBars = isDarkFont()
        barHelper.topInsetsView = mDataBind.root
        barHelper.applyEdgeToEdge()

        mDataBind.headerBinding.leftLayout.setOnClickListener(FolderClickListener(this, 0))
        ViewUtils.show(mDataBind.headerBinding.leftLayout)
        mDataBind.headerBinding.bindHeaderBottomContent(
            config1 = null, config2 = null, isItem = false, changeListener = FolderCallback(this, 0), clickListener = null
        )
        mDataBind.headerBinding.root.setPadding(ScreenUtils.dpToPxInt(20), 0, 0, 0)
        mDataBind.headerBinding.twoText.setOnClickListener(FolderClickListener(this, 1))

        mDataBind.rvSelect.setOnApplyWindowInsetsListener(InsetsListener(this, 0))

        // Starts outside selection mode: the header select view is cleared before
        // setSelectMode(false) resets item flags and shows the add button.
        mDataBind.headerBinding.selectView.isSelected = false
        mDataBind.headerBinding.applySelectionState(mDataBind.headerBinding.oneText.isSelected, false, false
        )
        setSelectMode(false)

        // Runs before the adapter is attached further down; only the layout manager, decoration
        // and date mode are set here.
        updateLayoutManager()

        // Horizontal scrolling is disabled, so every tool action has to fit across the bar's
        // width.
        mDataBind.rvSelect.layoutManager = object : LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        ) {
            override fun canScrollHorizontally() = false
        }

        Color.parseColor("#bdbdbd")
        // The spacing must be an even number of at least 2 pixels
        var decorationSize = ScreenUtils.dpToPxInt(32)
        // For example, a conversion that yields 85 px becomes 86; the floor of 2 below only takes
        // effect when the conversion gives 2 or less.
        if (decorationSize % 2 != 0) {
            decorationSize++
        }
        mDataBind.rvSelect.addItemDecoration(
            SpacingDecoration(this@FolderActivity).apply {
                color = 0
                setSpacing(if (decorationSize <= 2) 2 else decorationSize)
            }
        )

        // No item animator, so rebinding items in the tool bar does not play change animations.
        mDataBind.rvSelect.itemAnimator = null
        mDataBind.rvSelect.adapter = selectFloatAdapter.apply {
            submitList(adapters)
            setOnItemClickListener(FolderActionListener(this@FolderActivity, 1) as BaseQuickAdapter.OnItemClickListener<ToolAction>)
        }

        mDataBind.rvContent.adapter = folderAdapter.apply {
            setOnItemClickListener(FolderActionListener(this@FolderActivity, 0) as BaseQuickAdapter.OnItemClickListener<FileTable>)
            addOnItemChildClickListener(R.id.cv_circle, FolderItemClickListener(this@FolderActivity, 0))
            addOnItemChildClickListener(R.id.vw_more_cl, FolderItemClickListener(this@FolderActivity, 1))
            setOnItemLongClickListener(FolderActionListener(this@FolderActivity, 2) as BaseQuickAdapter.OnItemLongClickListener<FileTable>)
        }

        // 初始化折叠文件夹
        folderFile = intent.extras?.getParcelable<Parcelable>("files") as? FileTable
        // When a folder is present its name becomes the header title; setSelectMode and
        // updateSelectionState put this text back when leaving multi-select.
        folderFile?.let {
            ViewUtils.show(mDataBind.headerBinding.selectAllText)
            mDataBind.headerBinding.selectAllText.text = it.name
        }

        // 悬浮按钮底部距离
        intent.extras?.takeIf { it.containsKey("addY") }?.getInt("addY")?.let {
            // With no layout params a new MarginLayoutParams of MATCH_PARENT width and
            // WRAP_CONTENT height is used; only the bottom margin is replaced, in pixels, by the
            // addY value.
            val lp = (mDataBind.vwAdd.layoutParams
                ?: ViewGroup.MarginLayoutParams(-1, -2)) as ViewGroup.MarginLayoutParams
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, it)
            mDataBind.vwAdd.layoutParams = lp
        }

        mDataBind.vwAdd.setOnClickListener(FolderClickListener(this, 2))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 只有在网格布局模式下，且跨度发生了变化，才需要更新
        if (isGridLayout) {
            // Same span rule as updateLayoutManager; e.g. spanCount 2 and a large screen now
            // reporting 3 rebuilds the grid, while list mode does nothing here.
            val newSpanCount = if (BitmapIO.isLargeScreen()) {
                BitmapIO.getSpanCount(this)
            } else 2
            if (newSpanCount != spanCount) {
                updateLayoutManager()
            }
        }
    }

    override fun onDestroy() {
        // Posted before super.onDestroy; when no folder was passed the event carries a null obj.
        EventBus.getDefault().post(MessageEvent(obj = folderFile, type = "FOLDER_REFRESH_ITEM"))
        super.onDestroy()
    }

    /**
     * A PopUpSortBean is handled whatever the event type; any other event is routed by its type
     * string, and unknown types are ignored.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (val obj = messageEvent.obj) {
            is PopUpSortBean -> {
                // The sort settings are assigned to the view model before loadFile is called.
                getViewModel().dispatcher = obj
                getViewModel().loadFile(folderFile!!)
            }

            else -> when (messageEvent.type) {
                "LAYOUT_KEY" -> {
                    isGridLayout = obj as Boolean
                    updateLayoutManager()
                }

                "REFRESH_ALL" -> {
                    getViewModel().loadFile(folderFile!!)
                }

                "REFRESH_FAVORITES" -> {
                    (obj as? List<FileTable>)?.let { folderAdapter.updateItems(it) }
                }

                "REFRESH_REMOVE" -> {
                    (obj as? List<FileTable>)?.let { folderAdapter.refreshMatching(it) }
                    // After matching items are refreshed, the selection count and bar visibility
                    // are recomputed.
                    updateSelectionState()
                }

                "REFRESH_ITEM" -> {
                    (obj as? FileTable)?.let { folderAdapter.updateItem(it) }
                }

                "UNSELECT_MODEL" -> {
                    mDataBind.headerBinding.selectView.isSelected = false
                    mDataBind.headerBinding.applySelectionState(mDataBind.headerBinding.oneText.isSelected, false, false
                    )
                    setSelectMode(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after initView.
        folderFile?.let { getViewModel().loadFile(it) }
    }

    override fun onViewModelReady() {
        // Both observers are bound to this activity's lifecycle and stop delivering once it is
        // destroyed.
        getViewModel().resultLiveData.observe(this@FolderActivity, LambdaObserver(2, FolderCallback(this, 1)))
        FileRepository.docsState.observe(this@FolderActivity, LambdaObserver(2, FolderCallback(this, 2)))
    }

    fun updateSelectionState() {
        val isSelected = folderAdapter.items.any { it.select }
        val isMultiSelect = folderAdapter.selectMode
        val selectedCount = folderAdapter.items.filter { it.select }.size
        // Items with a null workerAction are not counted; e.g. 10 items, 3 selected and 2 whose
        // workerAction state is not 4 give the header 3 and 8.
        val busyCount =
            folderAdapter.items.filter { it.workerAction != null && it.workerAction?.state != 4 }.size
        if (isMultiSelect) {
            mDataBind.headerBinding.updateSelectionCount(selectedCount, folderAdapter.itemCount - busyCount
            )
        } else {
            mDataBind.headerBinding.selectAllText.text = folderFile?.name
        }
        // The tool bar shows only while at least one item is selected, and the add button hides
        // throughout multi-select.
        ViewUtils.setVisible(mDataBind.rvSelect, isSelected)
        ViewUtils.setVisible(mDataBind.vwAdd, !isMultiSelect)
    }

    fun setSelectMode(isMultiSelect: Boolean) {
        folderAdapter.selectMode = isMultiSelect
        backCallback.value.isEnabled = isMultiSelect
        // Flags are cleared before the notifications below, so every rebind sees the cleared
        // state.
        if (!isMultiSelect) {
            folderAdapter.items.forEach { it.select = false }
            ViewUtils.setVisible(mDataBind.vwAdd, true)
        }
        // Each position is notified with the "select" payload, letting the adapter do a partial
        // rebind; n items give n notifications.
        folderAdapter.items.forEachIndexed { index, _ ->
            folderAdapter.notifyItemChanged(index, "select")
        }
        ViewUtils.setVisible(mDataBind.headerBinding.rightLayout, !isMultiSelect)

        if (!isMultiSelect) {
            ViewUtils.show(mDataBind.headerBinding.selectAllText)
            mDataBind.headerBinding.selectAllText.text = folderFile?.name
        } else {
            // In multi-select the header text is replaced by the selected count from
            // updateSelectionState.
            updateSelectionState()
        }

        // Recomputed after the reset above, so leaving multi-select always hides the tool bar and
        // shows the add button.
        val isSelected = folderAdapter.items.any { it.select }
        ViewUtils.setVisible(mDataBind.rvSelect, isSelected)
        ViewUtils.setVisible(mDataBind.vwAdd, !isMultiSelect)
    }

    // 辅助函数：统一处理 LayoutManager 的设置
    private fun updateLayoutManager() {
        val isGrid = isGridLayout
        val adapter = folderAdapter
        val decoration = gridDecoration

        if (isGrid) {
            mDataBind.rvContent.removeItemDecoration(decoration) // 先移除，防止重复添加
            mDataBind.rvContent.addItemDecoration(decoration)
            // 2 columns on screens that are not large; onConfigurationChanged must use the same
            // rule or it would rebuild the grid needlessly.
            spanCount = if (BitmapIO.isLargeScreen()) {
                BitmapIO.getSpanCount(this)
            } else 2
            // Grid Layout (网格布局)
            mDataBind.rvContent.layoutManager = GridLayoutManager(this, spanCount)
            // Relative dates are turned on for the grid and off for the list.
            adapter.setRelativeDates(true)
        } else {
            mDataBind.rvContent.removeItemDecoration(decoration) // 列表模式移除装饰
            mDataBind.rvContent.layoutManager = LinearLayoutManager(this)
            adapter.setRelativeDates(false)
        }
    }
}
