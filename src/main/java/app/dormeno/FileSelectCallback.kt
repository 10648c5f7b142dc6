/*
 * Receives the file picked for a page in signer mode and, when a file arrives, sets the edit
 * session to place it as an image. The two type branches differ only in the bundle key they save
 * and the toast they show.
 */
package app.dormeno

import app.util3.saveBundle
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import app.util3.ResourceUtils
import app.font.charset.EditMode
import app.pdf.edit.EditSessionHolder
import java.io.File

internal class FileSelectCallback(
    val owner: SignerMode,
    val pageIndex: Int,
    val type: Int,
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        when (type) {
            0 -> {
                // A null file means nothing was picked, so the page's adapter row is expanded or
                // collapsed instead; nothing happens if the adapter is null.
                if (file == null) {
                    owner.adapter?.expandOrCollapse(pageIndex)
                } else {
                    saveBundle("signer_add", null)
                    showToast(ResourceUtils.getString(R.string.sign_stamp))
                    // The view enters image mode before the session receives the file path and the
                    // size SignerMode computes for it.
                    owner.mDataBind.pdfView.pdfMode = EditMode.EditImage
                    EditSessionHolder.instance.setEditState(true, file.path, SignerMode.scaledSizeFor(file.path))
                }
            }

            else -> {
                if (file == null) {
                    owner.adapter?.expandOrCollapse(pageIndex)
                } else {
                    saveBundle("stamp_image", null)
                    showToast(ResourceUtils.getString(R.string.sign_signature))
                    owner.mDataBind.pdfView.pdfMode = EditMode.EditImage
                    EditSessionHolder.instance.setEditState(true, file.path, SignerMode.scaledSizeFor(file.path))
                }

            }
        }
    }

}
