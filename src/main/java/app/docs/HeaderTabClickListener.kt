package app.docs

import android.view.View
import app.util3.applySelectionState
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding

/** One of the header's two tabs: highlights tab [index] (0 or 1) and reports it to [clickListener]. */
class HeaderTabClickListener(
    val clickListener: ((Any?) -> Unit)?,
    val binding: FragmentHeaderBottomBinding,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.oneText.isSelected = index == 0
        binding.applySelectionState(index == 0)
        clickListener?.invoke(index)
    }
}
