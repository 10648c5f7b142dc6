/*
 * Handles item clicks on the main screen's adapters. Mode 0 switches the view pager to the clicked
 * tab without animation. Other modes take the clicked tool action and apply it to the rows marked
 * select in the fragment now shown. The files page exports through its view model directly, while
 * the recent-files page runs its export in a coroutine in its view model's scope.
 */
package app.callbacks2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.action2.ToolAction
import com.chad.library.adapter4.BaseQuickAdapter
import app.annotation.FilesFragment
import app.annotation.RecentFilesFragment
import app.document.DocumentViewModel
import app.document.PdfFileViewModel
import app.document.exportSelected
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import kotlinx.coroutines.launch

class MainTabClickListener<T : Any>(
    val activity: MainActivity,
    /** 0: 底部Tab切换, 其他: 工具操作 */
    val mode: Int
): BaseQuickAdapter.OnItemClickListener<T> {
    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (mode) {
            0 -> {
                activity.mDataBind.viewpager.setCurrentItem(position, false)
            }
            else -> {
                val action = adapter.getItem(position) as ToolAction?
                val fragment = activity.supportFragmentManager.findFragmentByTag("f${activity.mDataBind.viewpager.currentItem}")
                // Any other fragment type, or no fragment at all, leaves the click without effect.
                when (fragment) {
                    is FilesFragment -> {
                        val vm = fragment.getViewModel()
                        val currentList = fragment.contentAdapter.items
                        val selected = currentList.filter { it.select }
                        vm.exportFiles(action!!, selected, activity)
                    }
                    is RecentFilesFragment -> {
                        val vm = fragment.getViewModel()
                        val currentList = fragment.fileAdapter.items
                        val selected = currentList.filter { it.select }
                        vm.viewModelScope.launch {
                            vm.exportSelected(action!!, selected, activity)
                        }
                    }
                }
            }
        }
    }
}
