/*
 * Listens for editor actions on the header search field. On the search key it hands the field's
 * text to onSubmit, which may be null.
 */
package app.docs

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util3.hideSoftKeyboard
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBinding

class SearchEditorActionListener(val binding: FragmentHeaderBinding,val onSubmit: ((String?) -> Unit)? ): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val editText = binding.searchEdit
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSubmit?.invoke(editText.text?.toString())
        }
        // Hides the keyboard after any editor action, not only search.
        editText.context.hideSoftKeyboard(editText)
        // Returning false leaves the action unhandled, so the default IME handling still runs.
        return false
    }

}
