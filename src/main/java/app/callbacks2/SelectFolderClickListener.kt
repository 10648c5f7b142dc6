/*
 * Handles the folder picker's buttons by mode: back, refresh and confirm. Back and refresh run
 * their loaders in the activity's lifecycle scope, so the work stops with the page. Confirm
 * returns the current folder to the caller.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity
import kotlinx.coroutines.launch

/** 文件夹选择页面按钮点击监听器 */
class SelectFolderClickListener(
    val activity: SelectFolderActivity,
    /** 0: 返回, 1: 刷新, 其他: 返回所选文件夹 */
    val mode: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Back at the root folder, the page closes. Otherwise SelectFolderLoader runs
                // instead.
                if (activity.currentFolder == activity.rootFolder) {
                    activity.finish()
                } else {
                    activity.lifecycleScope.launch { SelectFolderLoader(activity).load() }
                }
            }
            1 -> activity.lifecycleScope.launch { SelectFolderRefresher(activity).refresh() }
            else -> {
                val resultIntent = Intent()
                val path = activity.currentFolder.path
                val id = activity.currentFolder.id
                // Path and id travel together as one Pair under EXTRA_RESULT_SELECTION. RESULT_OK
                // is set before finish so the caller receives it.
                resultIntent.putExtra("EXTRA_RESULT_SELECTION", Pair(path, id))
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }
}
