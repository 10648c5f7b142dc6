package node

/** A tree-list item that can be selected and holds its child items. */
interface Selectable {
    var isSelected: Boolean
    val children: List<Any?>
}
