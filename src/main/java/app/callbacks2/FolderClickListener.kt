/*
 * Handles clicks on the folder screen by the mode fixed at construction: 0 closes the activity, 1
 * selects or clears all idle items, and any other value opens the import dialog.
 */
package app.callbacks2

import android.view.View
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.view.dialog.ImportDialog

/**
 * 文件夹页面点击回调封装
 */
class FolderClickListener(private val activity: FolderActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // 返回按钮
            0 -> { activity.finish() }

            // 全选/取消全选
            1 -> toggleSelectAll(v)

            // 手动导入按钮
            else -> showImportDialog()
        }
    }

    private fun toggleSelectAll(v: View) {
        val adapter = activity.folderAdapter
        for ((index, table) in adapter.items.withIndex()) {
            // 跳过正在操作中的条目
            val state = table.workerAction
            // Items with a worker action are changed only when its state is 4. Each one gets the
            // inverse of the clicked view's current selection, which this method does not flip
            // itself.
            if (state == null || state.state == 4) {
                val selected = table.select
                table.select = !v.isSelected
                // Only items whose flag really changed are refreshed, with the "select" payload.
                if (selected != table.select) {
                    adapter.notifyItemChanged(index, "select")
                }
            }
        }
        // 刷新选择状态 UI
        activity.updateSelectionState()
    }

    private fun showImportDialog() {
        val dialog = ImportDialog(activity.insetsHelper)
        dialog.onSelectListener = ViewSetupLambda(2, activity)
        activity.supportFragmentManager
        dialog.show()
    }
}
