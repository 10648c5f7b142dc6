/*
 * Holds a bookmark with its child bookmarks for selection and drag. children returns sublist
 * itself, so changes made through either one affect the same list. isSelected is declared in the
 * body, so it is left out of equals, hashCode and copy.
 */
package app.pdf.model

import app.model.BookMark
import node.OrientationDragItem
import node.Selectable

data class BookmarkParentItem(@kotlin.jvm.JvmField val bookMark: BookMark,
                              @kotlin.jvm.JvmField val sublist: MutableList<BookMark> = mutableListOf(),
                              override var orientationDrag: Int = 0) : Selectable, OrientationDragItem {

    override var isSelected: Boolean = false

    override val children: MutableList<BookMark>
        get() = sublist

    override fun toString(): String {
        return "BookMarkInfoParent(bookMark=" + bookMark + ", sublist=" + sublist + ", itemOrientationDrag=" + orientationDrag + ")"
    }
}
