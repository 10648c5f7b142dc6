/*
 * Applies a rotation by amount, either through a reflective call into DeviceProfileWriter or to a
 * list of pages. For a page list, each page's degree is shifted and wrapped, the document page is
 * rotated, and a redraw is posted to the mode's rotate view.
 */
package androidx.profileinstaller

import app.core.InstanceHolder
import app.pdf.model.FileGroup
import app.dormeno.DormeNoMode
import app.dormeno.PageRefreshRunnable

class ProfileTask(

    val amount: Int,
    val target: Any?,
    val type: Int,
    val extra: Any?

) : Runnable {

    override fun run() {
        // Type 0 hands off to DeviceProfileWriter. Every other type expects a FileGroup list and
        // an DormeNoMode, and fails on the mode cast otherwise.
        when (type) {
            0 -> {
                // Finds the private method by name, lifts access checks and calls it on target
                // with amount and extra.
                DeviceProfileWriter::class.java.getDeclaredMethod("lambda\$result\$0", Int::class.java, Any::class.java)
                    .apply { isAccessible = true }.invoke(this.target, this.amount, this.extra)
            }
            else -> {
                val list = this.target as List<FileGroup>
                val mode = this.extra as DormeNoMode
                list.forEach {
                    val mDegree = it.degree + this.amount.toFloat()
                    // wrap the rotation back into [0, 360)
                    val result = if (mDegree < 360.0f) {
                        // For degree 0 and amount -90 the result is 270; for 270 and 90 it is 0.
                        if (mDegree >= 0.0f) {
                            mDegree
                        } else {
                            (mDegree + 360.0f)
                        }
                    } else {
                        (mDegree - 360.0f)
                    }
                    // Only the sign of amount reaches this call, so 90 and 180 both pass 1.
                    InstanceHolder.instance.rotatePage(mode
                        .mDataBind.pdfView.pdfFile.document, it.pageIndex, if (this.amount > 0) 1 else -1)
                    it.degree = result
                    val value = mode.dormeNoBinding.vwRotate
                    // The refresh runs later from the view's queue, after degree is already
                    // updated.
                    value.post(
                        PageRefreshRunnable(
                            mode,
                            it,
                            0
                        )
                    )
                }
            }
        }

    }

}
