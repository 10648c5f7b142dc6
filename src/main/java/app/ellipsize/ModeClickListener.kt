/*
 * Handles a tap on one of the two layout options of a SortModePopup: mode 0 picks grid, and any
 * other mode picks list. The choice is saved under "isModelGrid", and the shared highlight moves
 * to the tapped option while the other option is cleared. The owner's onModeChanged hook is then
 * called, a LAYOUT_KEY event is posted on the default EventBus, and the popup is dismissed.
 */
package app.ellipsize

import org.greenrobot.eventbus.EventBus
import android.view.View
import app.event2.MessageEvent
import app.util3.SpUtils
class ModeClickListener(val owner: SortModePopup, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val checkBox = true
                SpUtils.put(checkBox, "isModelGrid")
                val binding = owner.binding
                binding.layoutGrid.background = owner.selectedBackground
                binding.layoutList.background = null
                val listener = owner.onModeChanged
                listener?.invoke(checkBox)
                EventBus.getDefault().post(MessageEvent(obj = checkBox, type = "LAYOUT_KEY"))
                owner.dismiss()
            }
            else -> {
                val checkBox = false
                SpUtils.put(checkBox, "isModelGrid")
                val binding = owner.binding
                binding.layoutList.background = owner.selectedBackground
                binding.layoutGrid.background = null
                val listener = owner.onModeChanged
                listener?.invoke(checkBox)
                EventBus.getDefault().post(MessageEvent(obj = checkBox, type = "LAYOUT_KEY"))
                owner.dismiss()
            }
        }
    }
}
