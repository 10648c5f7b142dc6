/*
 * Describes one catalog entry, and only the constructor values take part in data-class equality.
 * destInfo is compared by array reference, so equal contents held in different arrays still
 * differ.
 */
package app.pdf.model

import node.Selectable

data class CatalogInfo(@kotlin.jvm.JvmField val title: String?,
                       @kotlin.jvm.JvmField val pageIdx: Int,
                       @kotlin.jvm.JvmField val zoomMode: Int,
                       @kotlin.jvm.JvmField val mNativePtr: Long,
                       @kotlin.jvm.JvmField val destInfo: FloatArray?) : Selectable {

    override var isSelected: Boolean = false
    override val children: MutableList<CatalogInfo?> = mutableListOf()

    @kotlin.jvm.JvmField
    var itemIndex: Int = 0
}
