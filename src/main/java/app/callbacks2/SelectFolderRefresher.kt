/*
 * Reloads the folder picker through the selection helper. At the root it passes no folder and mode
 * 0; otherwise it passes a one-item list holding the current folder and mode 1.
 */
package app.callbacks2

import app.util3.BufferUtils
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity

class SelectFolderRefresher(private val activity: SelectFolderActivity) {
    suspend fun refresh() {
        // The root check uses ==, so equals decides it.
        if (activity.currentFolder == activity.rootFolder) {
            activity.selectionHelper.execute(
                null,
                activity,
                null,
                SelectFolderCallback(activity, 0)
            )
        } else {
            val folder = BufferUtils.toSingletonList(activity.currentFolder)
            activity.selectionHelper.execute(
                folder,
                activity,
                null,
                SelectFolderCallback(activity, 1)
            )
        }
    }
}
