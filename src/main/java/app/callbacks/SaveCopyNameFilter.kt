package app.callbacks

import android.text.InputFilter
import android.text.Spanned
import app.action2.CreateFolderAction
import app.action2.RenameFileAction
import com.ralvalor.pdfeditorandriod.view.dialog.SaveCopyDialog

class SaveCopyNameFilter(
    val kind: Int,
    val owner: Any):
    InputFilter {

    /**
     * owner must match kind: 0 a SaveCopyDialog, 1 a CreateFolderAction, anything else a
     * RenameFileAction; a mismatch throws ClassCastException.
     */
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Rejected input is replaced by an empty string, accepted input is kept as is
        return when (kind) {
            // Regex.matches tests the whole inserted text, so rejection needs all of source to fit
            // one pattern; source must not be null.
            0-> if ((owner as SaveCopyDialog).invalidNamePattern.matches(source!!) || (owner as SaveCopyDialog).unsupportedCharPattern.matches(source)) "" else null
            1-> if ((owner as CreateFolderAction).illegalNamePattern.matches(source!!) || (owner as CreateFolderAction).unsupportedCharPattern.matches(source)) "" else null
            else->if ((owner as RenameFileAction).invalidNameChars.matches(source!!) || (owner as RenameFileAction).supplementaryChars.matches(source)) "" else null
        }
    }

}
