/*
 * Handles clicks on SignerActivity controls by a fixed action code: clear all, close, save the
 * signature, or switch to image signature mode. The clicked view itself is ignored.
 */
package app.callbacks2

import android.view.View
import androidx.core.view.get
import com.ralvalor.pdfeditorandriod.activity.SignerActivity

class SignerClickListener(
    val activity: SignerActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.clearAll()
            1 -> activity.finish()
            2 -> activity.saveSignature()
            else -> {
                // The same index selects the tracker entry, the tableList child and the tools
                // entry, so toolTypes, tableList and tools must share one order.
                val index = activity.toolTypes.indexOf(SignatureMode.Image)
                activity.selectionTracker?.setChecked(index, true)
                val bind = activity.mDataBind
                val rvTable = bind.tableList
                activity.switchMode(
                    rvTable[index],
                    activity.tools[index]
                )
            }
        }
    }
}
