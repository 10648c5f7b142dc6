package dialoghelper

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.kongzue.dialogx.interfaces.OnBindView
import com.velnolix.basekt.view.BaseDialogFragment
import com.velnolix.basekt.view.DialogXBottomSheetDialog

/** DialogX's custom view for the app's dialog wrappers: shows the binding's root and lets the owner set it up. */
class DialogCustomView<D>(val owner: Any, val inflater: LayoutInflater, binding: ViewDataBinding) :
    OnBindView<D>(binding.root) {
    override fun onBind(dialog: D, v: View) {
        when (owner) {
            is BaseDialogFragment<*> -> owner.initView(inflater, null, null)
            is DialogXBottomSheetDialog<*> -> owner.initView(inflater)
        }
    }
}
