package app.listener

import android.view.View
import app.util3.applySelectionState
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding

/**
 * The header's select button: flips select mode, redraws the header for it (the tab underline only
 * with two tabs, i.e. a [config2]) and reports the new mode to [changeListener].
 */
class HeaderSelectClickListener(
    val binding: FragmentHeaderBottomBinding,
    val config2: String?,
    val kind: Int,
    val changeListener: ((Any?) -> Unit)?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        binding.applySelectionState(binding.oneText.isSelected, config2 != null, v.isSelected)
        changeListener?.invoke(v.isSelected)
    }
}
