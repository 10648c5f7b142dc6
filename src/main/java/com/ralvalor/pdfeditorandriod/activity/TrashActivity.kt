/*
 * Shows trashed files as an always-selectable list or grid in which the user picks items to put
 * back or delete for good. initView sets up the toolbar's select-all toggle, the insets and the
 * layout, then loads the trash in a coroutine. Every selection change goes through
 * refreshSelectionTitle. From the adapter's items it derives the title count, the select-all state
 * and whether the bottom bar is shown. updateLayoutManager picks a grid or a linear layout from
 * the grid setting, and onConfigurationChanged rebuilds it only when the span count changes.
 */
package com.ralvalor.pdfeditorandriod.activity

import app.callbacks2.TrashClickListener
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnolix.basekt.base.KndBaseDbActivity
import com.velnolix.basekt.widget.toolbar.CustomToolBar
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityTrashBinding
import app.action2.FileActionItem
import app.action2.FileTableAction
import app.files.FileListAdapter
import app.docs.BitmapIO
import app.log.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import app.ellipsize.SortModePopup
import divider.GridSpacingDecoration
import app.callbacks2.loadTrash
import app.util3.ToolBarUtils
import app.util3.ScreenUtils.dpToPxInt
import app.util3.SpUtils.isGridMode
import app.util3.getColor3 as resColor
import app.util3.ResourceUtils.formatString as resFormat
import app.util3.ResourceUtils
import util.show
import util.showIf

/**
 *<pre>
 *     desc   : 回收站
</pre> *
 */
class TrashActivity : KndBaseDbActivity<ActivityTrashBinding>() {
	/**
	 * Span count last applied to the grid; onConfigurationChanged compares against it to skip
	 * needless rebuilds.
	 */
	private var lastSpanCount = 0
	private val gridSpacingDecoration = GridSpacingDecoration().apply {
		spacing = 16.dpToPxInt()
		includeEdge = true
	}

	private var mSortByMode: Int = SortModePopup.defaultMode
	private var gridEnabled = isGridMode()
	val trashAdapter = FileListAdapter()
	private val fileActionItem = FileActionItem(this)

	val putBackAction = FileTableAction(R.drawable.ic_put_back, ResourceUtils.getString(R.string.put_back), 2)

	override fun initView(savedInstanceState: Bundle?) {
		val toolbar: CustomToolBar = mToolbar
		toolbar.show()
		with(ToolBarUtils) { toolbar.setupToolbar { finish() } }
		toolbar.baseTvRight.text = ResourceUtils.getString(R.string.select_all)
		toolbar.baseTvRight.setTextColor(resColor(R.color.text_color_select))
		toolbar.baseRightClick.setOnClickListener {
			// The button's selected flag means every row is selected, so a tap selects all rows
			// when it is off and clears them all when it is on.
			val selectAll = !toolbar.baseRightClick.isSelected
			trashAdapter.items.forEach { it.select = selectAll }
			trashAdapter.notifyDataSetChanged()
			refreshSelectionTitle()
		}
		EdgeToEdgeHelper().apply {
			activity = this@TrashActivity
			lightSystemBars = isDarkFont()
			topInsetsView = toolbar
			bottomInsetViews = arrayOf<View>(mDataBind.clBottom)
			applyEdgeToEdge()
		}
		mSortByMode = SortModePopup.defaultMode
		gridEnabled = isGridMode()
		updateLayoutManager()
		// loadTrash runs asynchronously, so the title is refreshed again after it returns. The
		// refresh at the end of initView sees the list before loading.
		lifecycleScope.launch {
			loadTrash()
			refreshSelectionTitle()
		}
		mDataBind.rvContent.adapter = trashAdapter
		mDataBind.rvContent.itemAnimator = null
		trashAdapter.setOnItemClickListener { adapter, _, position ->
			// The trash list is always in select mode: a tap flips the row, as in the other file lists.
			adapter.getItem(position)?.let { it.select = !it.select }
			adapter.notifyItemChanged(position, "select")
			refreshSelectionTitle()
		}
		refreshSelectionTitle()

		// Delete forever asks first; put back runs at once (TrashClickListener kinds 1 and 0).
		mDataBind.tvDelete.setOnClickListener(TrashClickListener(this, 1))
		mDataBind.tvPutBack.setOnClickListener(TrashClickListener(this, 0))
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// The span count is the screen-based value on large screens and 2 otherwise. For example,
		// with lastSpanCount 2 and a large screen now giving 3, the layout is rebuilt. In list
		// mode nothing happens.
		if (gridEnabled && (if (BitmapIO.isLargeScreen()) {
				BitmapIO.getSpanCount(this)
			} else 2) != lastSpanCount) {
			updateLayoutManager()
		}
	}

	fun updateLayoutManager() {
		// Selection mode is forced on for both layouts.
		trashAdapter.selectMode = true
		if (gridEnabled) {
			// Removed before it is added, so repeated calls never attach the spacing decoration
			// twice.
			mDataBind.rvContent.removeItemDecoration(gridSpacingDecoration)
			mDataBind.rvContent.addItemDecoration(gridSpacingDecoration)
			lastSpanCount = if (BitmapIO.isLargeScreen()) {
				BitmapIO.getSpanCount(this)
			} else 2

			mDataBind.rvContent.layoutManager = GridLayoutManager(
				this, lastSpanCount
			)
			trashAdapter.setRelativeDates(true)
		} else {
			mDataBind.rvContent.removeItemDecoration(gridSpacingDecoration)
			mDataBind.rvContent.layoutManager = LinearLayoutManager(this)
			trashAdapter.setRelativeDates(false)
		}
	}

	/**
	 * An empty list never counts as all selected. For example, with 5 items all selected the
	 * select-all button is selected and reads deselect; with none selected the bottom bar is
	 * hidden.
	 */
	fun refreshSelectionTitle() {
		val allData = trashAdapter.items
		val selectedItems = allData.filter { it.select }
		val selectedCount = selectedItems.size

		mToolbar.setCenterTitle(resFormat(R.string.items_selected, selectedCount.toString()))
		mToolbar.baseRightClick.isSelected =
			allData.isNotEmpty() && selectedCount == allData.size
		mDataBind.clBottom.showIf(selectedCount > 0)
		mToolbar.baseTvRight.text = ResourceUtils.getString(if (mToolbar.baseRightClick.isSelected) R.string.deselect_all else R.string.select_all)
	}
}
