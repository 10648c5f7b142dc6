/*
 * Holds a picked image with its checked state and drag value. checked is a constructor var, so
 * toggling it changes equals and hashCode.
 */
package app.pdf.model

import android.net.Uri
import node.OrientationDragItem

data class PicToPdfBean(@kotlin.jvm.JvmField val uri: Uri,
                        @kotlin.jvm.JvmField var checked: Boolean = true,
                        override val orientationDrag: Int = 15) : OrientationDragItem {

    override fun toString(): String {
        return "PicToPdfBean(uri=" + uri + ", checked=" + checked + ", itemOrientationDrag=" + orientationDrag + ")"
    }
}
