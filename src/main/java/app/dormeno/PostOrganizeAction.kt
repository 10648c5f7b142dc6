/*
 * Undo step replayed from actionHistory. Kind 0 restores a saved item list, scrolls to index and
 * tints the undo icon by whether history still has entries. Any other kind treats index as a
 * rotation angle and posts a task that rotates the pages back.
 */
package app.dormeno

import app.font.charset.AnnotationDefaults
import app.pdf.load.BackgroundThread
import app.pdf.model.FileGroup

class PostOrganizeAction(val owner: DormeNoMode, private val items: MutableList<FileGroup>, val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val items = items
                val index = index

                owner.adapter.submitList(items)
                owner.mDataBind.rvView.scrollToPosition(index)
                owner.updateButtons()
                val tint = if (owner.actionHistory.isNotEmpty()) {
                    owner.enabledTint

                } else {
                    owner.disabledTint
                }
                owner.dormeNoBinding.ivRedoUndo.setImageTintList(tint)
            }
            else -> {
                // Negating reverses the rotation, so 90 becomes -90.
                val angle = -index
                val currentList = items
                if (owner.document != null) {

                    // This runs only when a document is open, and it flags autosave and a refresh
                    // before posting.
                    AnnotationDefaults.autoSaveEnabled = true
                    owner.needsRefresh = true
                  val  task = androidx.profileinstaller.ProfileTask(angle,  currentList ,1,owner)

                    BackgroundThread.post(task)

                }


            }
        }
    }
}
