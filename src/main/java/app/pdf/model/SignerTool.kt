package app.pdf.model

import com.drake.brv.item.ItemExpand

/** A tool of the fill-and-sign bar: its icon, and the style entries it shows when expanded (the text tool's colour). */
class SignerTool(val iconRes: Int) : ItemExpand {
    val styles = ArrayList<Any?>()
    override var itemExpand = false
    override fun getItemSublist(): List<Any?> = styles
    /** The expanded tool's row is drawn as selected. */
    val selected get() = itemExpand
}
