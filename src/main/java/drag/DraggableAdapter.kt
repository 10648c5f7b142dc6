package drag

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback

/** An adapter whose rows QuickDragAndSwipe (the drag helper) moves and removes in its own list. */
interface DraggableAdapter : DragAndSwipeDataCallback {
    override fun dataMove(fromPosition: Int, toPosition: Int) = (this as BaseQuickAdapter<*, *>).move(fromPosition, toPosition)

    override fun dataRemoveAt(position: Int) = (this as BaseQuickAdapter<*, *>).removeAt(position)
}
