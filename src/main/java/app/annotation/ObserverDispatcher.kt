/*
 * Routes callback values into RecentFilesFragment, with kind choosing the branch. Kind 0 submits a
 * file list and refreshes the selection header. Kind 1 stores a keyword, and kind 2 toggles
 * selection mode. Any other kind reads an Int and picks recent or starred. Branches 1 and 3+
 * reload documents, and every call returns Unit.
 */
package app.annotation

import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.bean.TableImageBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable

import app.event2.MessageEvent
import org.greenrobot.eventbus.EventBus

class ObserverDispatcher(
    private val owner: RecentFilesFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                (arg as List<FileTable>?).let {
                    owner.fileAdapter.submitList(it)
                    owner.updateSelectionHeader()
                }
            }
            1 -> {
                (arg as String).let {
                    owner.searchKeyword = it
                    owner.getViewModel().loadDocument(owner.searchKeyword, owner.sortOption)
                }
            }
            2 -> {
                (arg as Boolean).let {
                    owner.setSelectionMode(it)
                }
            }
            else -> {
                (arg as Int).let {
                    // A non-zero value sets initialized and posts the starred TableImageBean. Zero
                    // posts the recent bean. Either way, the documents reload with the current
                    // keyword and sort.
                    owner.getViewModel().initialized = it != 0
                    EventBus.getDefault().post(MessageEvent(obj =
                        if (it == 0) TableImageBean(R.string.recent, R.drawable.main_recent_unselect, R.drawable.main_recent)
                        else TableImageBean(R.string.starred, R.drawable.main_starred_unselect, R.drawable.main_starred)))
                    owner.getViewModel().loadDocument(owner.searchKeyword, owner.sortOption)
                }
            }
        }
        return Unit
    }
}
