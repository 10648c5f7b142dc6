/*
 * Lets the user browse folders, starting at `FileStorage.rootDir`, and pick one. `currentFolder`
 * tracks the folder being shown, and `updateToolbar` switches between the back arrow at the root
 * and a "back" text label deeper in. The list reloads on every resume through
 * `LoadFolderListTask`. Item clicks go to `ActionDispatcher`, while the back, create-folder and
 * move controls share `SelectFolderClickListener` with arguments 0, 1 and 2.
 */
package com.ralvalor.pdfeditorandriod.activity

import com.chad.library.adapter4.BaseQuickAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivitySelectFolderBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.action2.CreateFolderAction
import app.callbacks2.LoadFolderListTask
import app.callbacks2.SelectFolderClickListener
import app.files.FileListAdapter
import app.log.EdgeToEdgeHelper
import app.callbacks.ActionDispatcher
import app.docs.FileStorage
import app.util3.ResourceUtils
import app.util3.ViewUtils
import app.util3.getColor3
import java.io.File

/**
 * Screen that lets the user pick a destination folder.
 */
class SelectFolderActivity : KndBaseDbActivity<ActivitySelectFolderBinding>() {

    companion object {
        const val DEFAULT_ID = 0
    }

    val folderAdapter = FileListAdapter()

    // The startup folder root.
    val rootFolder = FileTable(FileStorage.rootDir, isFolder = true)

    // The folder currently being browsed.
    var currentFolder = rootFolder

    val selectionHelper = CreateFolderAction(false)



    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.let {
            ViewUtils.show(it)
            // This runs before the root's name is filled in from its path. The title is set again
            // at the end of `initView`.
            updateToolbar()
            it.baseBackClick.setOnClickListener(SelectFolderClickListener(this, 0))
            it.setCenterTitleColor(getColor3(com.ralvalor.pdfeditorandriod.R.color.text_color))
            ViewUtils.show(it.baseVwLine)
        }

        EdgeToEdgeHelper().apply {
            activity = this@SelectFolderActivity
            lightSystemBars = isDarkFont()
            bottomInsetViews = arrayOf<View>(mDataBind.bottomLayout)
            topInsetsView = mToolbar
        }.applyEdgeToEdge()

        mDataBind.folderList.setLayoutManager(LinearLayoutManager(this))
        folderAdapter.inTrash = true
        folderAdapter.setRelativeDates(false)
        mDataBind.folderList.setAdapter(folderAdapter)
        // The dispatcher is cast to `OnItemClickListener<FileTable>`; any other type would throw
        // when the cast runs.
        folderAdapter.setOnItemClickListener(ActionDispatcher(
            15, this
        ) as BaseQuickAdapter.OnItemClickListener<FileTable>)
        mDataBind.createFolderText.setOnClickListener(SelectFolderClickListener(this, 1))
        mDataBind.moveText.setOnClickListener(SelectFolderClickListener(this, 2))
        val document = rootFolder
        // `path!!` throws if the path is null. The name is the last path segment, so "/a/b/Docs"
        // gives "Docs".
        document.name = File(document.path!!).name
        mToolbar.setCenterTitle(document.name!!)
    }

    override fun onResume() {
        super.onResume()
        // Launched in `lifecycleScope` on every resume, including the first. The list is rebuilt
        // each time the screen returns to the foreground.
        lifecycleScope.launch(block = LoadFolderListTask(this))
    }

    /** Shows the current folder's name and the back control that fits it. */
    fun updateToolbar() {
        val mDataBind = mToolbar
        mDataBind.setCenterTitle(currentFolder.name)
        // At the root only the arrow shows; in any subfolder only the text label shows.
        if (currentFolder == rootFolder) {
            mDataBind.baseBack.let { root ->
                ViewUtils.show(root)
            }
            mDataBind.baseTvLeft.let { tvRight ->
                ViewUtils.hide(tvRight)
            }
        } else {
            mDataBind.baseBack.let { root ->
                ViewUtils.hide(root)
            }
            mDataBind.baseTvLeft.let { tvRight ->
                ViewUtils.show(tvRight)
                tvRight.text = ResourceUtils.getString(R.string.back)
                tvRight.setTextColor(getColor3(com.ralvalor.pdfeditorandriod.R.color.text_color_select))
                tvRight.textSize = 16f
                tvRight.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
