/*
 * Toggles the starred flag on the files passed to `execute` and stores the change through Room
 * inside a transaction. It then posts a refresh event and an unselect event on the EventBus.
 * `updateFavoriteState` works only on the `files` property and sets the menu title and icon to
 * match, so `files` must be set before it is called.
 */
package app.action2

import org.greenrobot.eventbus.EventBus
import android.content.Context
import androidx.room.CoroutinesRoom
import app.event2.MessageEvent
import app.repository.FileRepository
import app.task.PdfInfoQueryCallable
import app.util3.ResourceUtils
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class AddToFavoritesAction(
    var files: List<FileTable?>?
) : ActionBase(
    R.drawable.ic_add_to_favorites,
    ResourceUtils.getString(R.string.add_to_favorites)
) {

    override suspend fun execute(
        selectedFiles: List<FileTable>?,
        context: Context,

        onShow: ((Any?) -> Unit)?,
        onDismiss: ((Any?) -> Unit)?
    ) {
        // A null or empty selection returns before any write or event is posted.
        selectedFiles ?: return
        if (selectedFiles.isEmpty()) return

        // Determine desired state: favorite if not all starred
        val makeFavorite = selectedFiles.any { it.isStarred != true }
        // For example, one starred and one unstarred file gives true, so both become starred; if
        // every file is already starred, all of them are unstarred.
        selectedFiles.forEach { it.isStarred = makeFavorite}

        val dao = FileRepository.dao
        // The third argument `true` makes Room run the callable inside a database transaction, so
        // the flags set above are written together.
        CoroutinesRoom.execute(dao.db, true, PdfInfoQueryCallable(5, dao, selectedFiles))

        // Posted only after the write finishes, so listeners that refresh read the new starred
        // state.
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))

        EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
        saveBundle("tool_addToFavorites", null)
    }

    /**
     * Refreshes title and icon from the favorite state of [files].
     */
    fun updateFavoriteState() {
        val selectedFiles = files
        if (selectedFiles.isNullOrEmpty()) return
        // Null entries count as not favorite, so a list that holds a null always shows the add
        // title and icon.
        val hasNonFavorite = selectedFiles.any { it?.isStarred != true }

        title = if (hasNonFavorite) {
            ResourceUtils.getString(R.string.add_to_favorites)
        } else {
            ResourceUtils.getString(R.string.remove_from_favorites)
        }

        code = if (hasNonFavorite) {
            R.drawable.ic_add_to_favorites
        } else {
            R.drawable.main_starred
        }
    }
}
