/*
 * Attaches a shared MultiTextWatcher to a bookmark row's etContent while the listened view has
 * focus, and detaches it when focus leaves. As a result, the watcher only sees edits made while
 * that row is focused.
 */
package app.annotation

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarkBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarkTitleBinding
import app.callbacks2.MultiTextWatcher

class BookmarkFocusListener(
    private val binding: ViewDataBinding,
    private val watcher: TextWatcher,
    private val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Mode 0 expects an ItemBookmarkBinding and any other value expects an
        // ItemBookmarkTitleBinding. A mismatched binding, or a watcher that is not a
        // MultiTextWatcher, throws ClassCastException.
        when (mode) {
            0 -> (binding as ItemBookmarkBinding).run {
                val contentView: TextView = etContent
                val currentTextWatcher = watcher as MultiTextWatcher
                if (hasFocus)
                    contentView.addTextChangedListener(currentTextWatcher)
                else
                    contentView.removeTextChangedListener(currentTextWatcher)
            }
            else -> (binding as ItemBookmarkTitleBinding).run {
                val contentView: TextView = etContent
                val currentTextWatcher = watcher as MultiTextWatcher
                if (hasFocus)
                    contentView.addTextChangedListener(currentTextWatcher)
                else
                    contentView.removeTextChangedListener(currentTextWatcher)
            }
        }
    }
}
