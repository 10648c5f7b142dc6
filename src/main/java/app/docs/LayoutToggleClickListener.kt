package app.docs

import android.view.View
import app.callbacks.SignerActionHandler
import app.ellipsize.SortModePopup
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding

/** The header's layout button: opens the sort and layout popup under it; a chosen layout redraws the button's icon. */
class LayoutToggleClickListener(val isItem: Boolean, val binding: FragmentHeaderBottomBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        SortModePopup(v.context).apply {
            onModeChanged = { SignerActionHandler(18, this@LayoutToggleClickListener.binding).invoke(it) }
            showAsDropDown(v)
        }
    }
}
