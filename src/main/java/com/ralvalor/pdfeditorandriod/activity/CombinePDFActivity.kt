/*
 * Lets the user reorder and delete the PDFs passed in before combining them. The list arrives as a
 * Parcelable FileTable array extra under "CombinePDF" and is shown by CombinePdfAdapter.
 * QuickDragAndSwipe reorders that adapter's data by vertical drags. The combine button goes
 * through ClickDispatcher with code 4, and the page closes on the next state emission from the
 * view model.
 */
package com.ralvalor.pdfeditorandriod.activity

import app.click.ClickDispatcher
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnolix.basekt.base.KndBaseVmActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.CombinePdfAdapter
import com.ralvalor.pdfeditorandriod.databinding.ActivityCombinePdfBinding
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.log.EdgeToEdgeHelper
import app.util3.ResourceUtils
import app.util3.LogUtils.log
import app.util3.toJson
import app.document.StateViewModel

class CombinePDFActivity :
    KndBaseVmActivity<ActivityCombinePdfBinding, StateViewModel>() {

    companion object {
        const val defaultCount: Int = 0
    }

    val adapter = CombinePdfAdapter()
    var selectedFiles: ArrayList<FileTable>? = null

    /**
     * Only up and down drag flags are set, so rows can be reordered but not dragged sideways.
     */
    val itemTouchHelper = QuickDragAndSwipe().setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)

    override fun initView(savedInstanceState: Bundle?) {
        setBaseTitle(ResourceUtils.getString(R.string.combine_pdf))

        EdgeToEdgeHelper().apply {
            activity = this@CombinePDFActivity
            lightSystemBars = isDarkFont()
            topInsetsView = mToolbar
            bottomInsetViews = arrayOf<View>(mDataBind.clBottom)
        }.applyEdgeToEdge()

        // Null when the intent has no extras or no list under that key.
        selectedFiles = intent?.extras?.getParcelableArrayList<FileTable>("CombinePDF")
        log(selectedFiles.toJson(), null)

        mDataBind.rvContent.apply {
            layoutManager = LinearLayoutManager(context)

            // 只在换了 RecyclerView 时重新挂载拖拽
            itemTouchHelper.attachToRecyclerView(this)
        }

        // The adapter is the drag data callback, so a drag moves items in the same list that is
        // submitted below.
        itemTouchHelper.setDataCallback(adapter)
        adapter.submitList(selectedFiles)
        mDataBind.rvContent.adapter = adapter
        // Tapping a row's delete view removes that row from the adapter list only.
        adapter.addOnItemChildClickListener(R.id.vw_delete) { _, _, position ->
            adapter.removeAt(position)
        }

        mDataBind.tvCombine.setOnClickListener(ClickDispatcher(4, this))
    }

    override fun onViewModelReady() {
        // the combine is queued: the file list shows its progress
        getViewModel().state.observe(this) { finish() }
    }

}
