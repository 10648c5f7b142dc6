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
import dragsort.DragSortHelper
import app.log.EdgeToEdgeHelper
import app.util3.ResourceUtils.getString2
import util.log
import util.toJson
import app.document.StateViewModel

class CombinePDFActivity :
    KndBaseVmActivity<ActivityCombinePdfBinding, StateViewModel>() {

    companion object {
        const val defaultCount: Int = 0
    }

    val adapter = CombinePdfAdapter()
    var selectedFiles: ArrayList<Parcelable>? = null

    /**
     * Only vertical drags are allowed, matching the vertical linear list.
     */
    val itemTouchHelper = DragSortHelper().apply {
        dragDirections = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    }

    override fun initView(savedInstanceState: Bundle?) {
        setBaseTitle(getString2(R.string.combine_pdf))

        EdgeToEdgeHelper().apply {
            activity = this@CombinePDFActivity
            lightSystemBars = isDarkFont()
            topInsetsView = mToolbar
            bottomInsetViews = arrayOf<View>(mDataBind.bottomLayout)
        }.applyEdgeToEdge()

        // Null when the intent carries no "CombinePDF" extra.
        selectedFiles = intent?.extras?.getParcelableArrayList<Parcelable>("CombinePDF")
        log(toJson(selectedFiles), null)

        mDataBind.contentRecycler.apply {
            layoutManager = LinearLayoutManager(context)

            // 只在换了 RecyclerView 时重新挂载拖拽
            if (itemTouchHelper.recyclerView != this) {
                itemTouchHelper.recyclerView = this
                itemTouchHelper.touchHelper.attachToRecyclerView(this)
            }
        }

        // The adapter receives the drag callbacks, so its list order follows what the user drags.
        itemTouchHelper.dataCallback = adapter
        adapter.submitList(selectedFiles)
        mDataBind.contentRecycler.adapter = adapter
        // The position passed to the listener is used for removal, so deletes follow the current
        // order after drags.
        adapter.addChildItemListener(R.id.vw_delete) { _, _, position ->
            adapter.removeAt(position)
        }

        mDataBind.combineText.setOnClickListener(ClickDispatcher(4, this))
    }

    override fun onViewModelReady() {
        // the combine is queued: the file list shows its progress
        getViewModel().state.observe(this) { finish() }
    }

}
