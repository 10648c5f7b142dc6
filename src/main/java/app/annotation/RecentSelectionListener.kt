/*
 * Handles taps and long presses on the recent-files list. A tap in selection mode flips the item's
 * select flag and refreshes the header; outside that mode it opens the file through its type. A
 * long press outside selection mode turns the mode on and flips the pressed item.
 */
package app.annotation

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import app.util3.applySelectionState
import com.ralvalor.pdfeditorandriod.databinding.FragmentRecentBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class RecentSelectionListener(private val fragment: RecentFilesFragment) : BaseQuickAdapter.OnItemClickListener<FileTable>, BaseQuickAdapter.OnItemLongClickListener<FileTable> {

    override fun onClick(adapter: BaseQuickAdapter<FileTable, *>, view: View, position: Int) {
        val fileAdapter = fragment.fileAdapter
        if (fileAdapter.selectMode) {
            val t = fileAdapter.getItem(position) as FileTable
            t.select = !t.select
            fileAdapter.notifyItemChanged(position, "select")
            fragment.updateSelectionHeader()
        } else {
            val t = fileAdapter.getItem(position) as FileTable
            t.type.openFile(t)
        }
    }

    override fun onLongClick(adapter: BaseQuickAdapter<FileTable, *>, view: View, position: Int): Boolean {
        val fileAdapter = fragment.fileAdapter
        // Returning false in selection mode leaves the long press unconsumed and changes nothing.
        if (fileAdapter.selectMode) return false
        val binding = fragment.binding as FragmentRecentBinding
        binding.header.bottom.selectView.setSelected(true)
        binding.header.bottom.applySelectionState(binding.header.bottom.oneText.isSelected, true, true)
        fragment.setSelectionMode(true)
        val t = fileAdapter.getItem(position) as FileTable
        // setSelectionMode(true) leaves existing select flags untouched, so this flips the pressed
        // item's flag rather than forcing it on.
        t.select = !t.select
        fileAdapter.notifyItemChanged(position, "select")
        fragment.updateSelectionHeader()
        return true
    }
}
