/*
 * Handles the folder the user picked for a SaveAsAction. With kind 0, the chosen tree Uri goes to
 * SaveUriCoroutine. With any other kind, the app first keeps read and write access to the tree,
 * then passes the tree's root document Uri to refreshSaveAs. Both branches do nothing when no Uri
 * came back or the action has no selected files. Otherwise they clear the selection by event, call
 * onDone and launch the work in the activity's lifecycleScope.
 */
package app.action2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.base2.AppContext
import kotlinx.coroutines.launch

class UriResultCallback(
    val owner: SaveAsAction,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // The result must be a Uri or null, and any other type throws here, before kind is
        // checked.
        val treeUri = result as Uri?
        when (kind) {
            0 -> {
                val action = owner
                if (treeUri != null) {
                    val selectedFiles = action.selectedFiles
                    if (!selectedFiles.isNullOrEmpty()) {
                        // xoá model chọn file
                        EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))

                        // onDone runs before the save starts, so the caller is released while
                        // the coroutine is still working.
                        action.onDone?.invoke(null)

                        // Because the save runs in lifecycleScope, it is cancelled if the activity
                        // is destroyed.
                        action.activity.lifecycleScope.launch {
                            SaveUriCoroutine(treeUri, action).save()
                        }
                    }
                }
            }

            else -> {
                val action = owner
                if (treeUri != null) {
                    val selectedFiles = action.selectedFiles
                    if (!selectedFiles.isNullOrEmpty()) {
                        // cấp quyền lưu lâu dài cho tree Uri
                        AppContext.get().contentResolver
                            .takePersistableUriPermission(
                                treeUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )

                        // Turns the tree Uri into the document Uri of the tree's root folder, and
                        // refreshSaveAs receives that instead of the raw tree Uri.
                        val docTree = DocumentsContract.buildDocumentUriUsingTree(
                            treeUri,
                            DocumentsContract.getTreeDocumentId(treeUri)
                        )

                        // xoá model chọn file
                        EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))

                        action.onDone?.invoke(null)

                        action.activity.lifecycleScope.launch {
                            action.refreshSaveAs(docTree)
                        }
                    }
                }
            }
        }
    }
}
