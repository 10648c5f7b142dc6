package node

/** A list item that can be dragged; orientationDrag holds the allowed directions as ItemTouchHelper flags. */
interface OrientationDragItem {
    val orientationDrag: Int
}
