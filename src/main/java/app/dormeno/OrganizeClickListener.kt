/*
 * Handles the page-organizer toolbar clicks by the action code fixed at construction: 0 and 1
 * rotate the selected pages by plus or minus 90 degrees, 2 toggles select-all, 3 undoes, 4 opens
 * the extract dialog, 5 inserts a page, and any other code deletes. Every branch reads and changes
 * state on owner, mainly its adapter items and actionHistory. Inserts push an InsertPageAction
 * onto actionHistory and the undo branch pops and runs the newest entry, so history is last-in,
 * first-out.
 */
package app.dormeno

import app.util3.ResourceUtils
import util.show
import app.util3.saveBundle
import android.view.View
import androidx.documentfile.provider.DocumentFile
import app.activity.ActivityHolder
import app.base2.AppContext
import app.pdf.load.BackgroundThread
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.view.dialog.ExtractDialog
import kotlin.math.max

class OrganizeClickListener(val owner: DormeNoMode, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val selectItems=owner.adapter.getSelectedItems()
                owner.rotatePages( selectItems,90)
            }
            1 -> {
                val selectItems=owner.adapter.getSelectedItems()
                owner.rotatePages( selectItems,-90)
            }
            2 -> {
                // vwSelect's selected state records whether select-all is on; when it is on, every
                // selected item is cleared and redrawn, otherwise every unselected item is set.
                if (owner.dormeNoBinding.vwSelect.isSelected) {
                    owner.dormeNoBinding.vwSelect.isSelected = false
                    val selected = owner.adapter.getSelectedItems()
                    for (i in selected) {
                        i.selected = false
                        // indexOf searches the item list each time, so each redraw targets the
                        // item's current adapter position.
                        owner.adapter.notifyItemChanged(owner.adapter.items.indexOf(i))
                    }
                    owner.updateButtons()
                }
                else {
                   owner.dormeNoBinding.vwSelect.isSelected =true
                    val selected = owner.adapter.items.filter { !it.selected }
                    for (i in selected) {
                        i.selected = true
                        owner.adapter.notifyItemChanged(owner.adapter.items.indexOf(i))
                    }
                    owner.updateButtons()
                }

            }
            4 -> {
                (owner).document?.run {
                    val filePath = name
                    // The base name comes from the document's stored name when present, else from
                    // the URI's display name, else from a millisecond timestamp.
                    var name = if (filePath != null) {
                        AppContext.getFileName(filePath)
                    } else {
                        DocumentFile.fromSingleUri((owner).context, uri)?.name
                            ?: "${System.currentTimeMillis()}.pdf"
                    }
                    name = "${name}_${ResourceUtils.getString(R.string.extract)}.pdf"
                    val dialog = ExtractDialog()
                    dialog.primaryText = name
                    val selectedPages = owner.adapter.getSelectedItems()
                    // The listener hands over the name built here, captured when the dialog is set
                    // up.
                    dialog.onExtractListener = {
                        owner.extractPages(name)
                    }
                    val rangeText=StringBuilder()

                    // Group consecutive page numbers into ranges such as "1-3,5"
                    val sortedPages = selectedPages.sortedBy { it.pageIndex }
                    val groups: MutableList<MutableList<Int>> = mutableListOf()
                    // Page numbers shown are 1-based, and the first sorted page is read here, so
                    // at least one page must be selected. Example: indices 0,1,2,4 become groups
                    // [1,2,3] and [5], printed as 1-3,5.
                    groups.add(mutableListOf(sortedPages[0].pageIndex+1))
                    val size=sortedPages.size
                    for (i in 1 until size){
                        // A gap of more than one starts a new group; a repeated index (gap 0)
                        // stays in the current group.
                        when(sortedPages[i].pageIndex-sortedPages[i-1].pageIndex >1 ){
                            true->{
                                groups.add(mutableListOf(sortedPages[i].pageIndex+1))
                            }
                            false->{
                                groups.last().add(sortedPages[i].pageIndex+1)
                            }
                        }
                    }
                   var index=0
                    for(group in groups){
                        if(index!=0){
                            rangeText.append(",")
                        }
                        // A group of several pages prints as first-last, and a group of one prints
                        // as its number alone.
                        if(group.size>1){
                            rangeText.append("${group.first()}-${group.last()}")
                        }
                        else{
                            rangeText.append("${group.first()}")
                        }
                        index++
                    }
                    dialog.secondaryText=rangeText.toString()
                    val activity = ActivityHolder.currentActivity()
                    // The dialog is shown only while an activity is current.
                    if (activity != null && activity.supportFragmentManager != null) {
                        dialog.show()
                    }

                }

            }
            5 -> {
                val currentList = owner.adapter.getSelectedItems()
                // The insert position is the highest selected page index, or the last adapter
                // position when nothing is selected; max keeps it at 0 for an empty adapter.
                val selectedIndex = when {
                    currentList.isNotEmpty() -> {
                        currentList.sortedByDescending { it.pageIndex }.first().pageIndex
                    }
                    else -> {
                        max(0, owner.adapter.itemCount - 1)
                    }
                }
                saveBundle("dormeNo_Add", null)
              BackgroundThread.post(PageOrganizeTask(owner,selectedIndex, 1))
                // Recording the insert lets action 3 undo it later.
                val insertPageAction = InsertPageAction(owner,selectedIndex)
                owner.actionHistory.add(insertPageAction)
            }
            3 -> {
                if (owner.actionHistory.isNotEmpty()) {
                    saveBundle("dormeNo_RedoUndo", null)
                    runCatching {
                        // Pops the newest entry first; runCatching swallows any failure, including
                        // a failed cast, so the entry is dropped either way.
                        val lastAction = owner.actionHistory.removeAt(owner.actionHistory.lastIndex) as () -> Unit
                        lastAction()
                    }
                }

            }
            else -> {
                val selectItems=owner.adapter.getSelectedItems()
                // Deleting while every page is selected is refused with a toast, which keeps at
                // least one page.
                if (selectItems.size == owner.adapter.itemCount) {
                    showToast(ResourceUtils.getString(R.string.keep_at_least_one_page))
                } else {
                    owner.deletePages(selectItems)
                }
            }
        }
    }
}
