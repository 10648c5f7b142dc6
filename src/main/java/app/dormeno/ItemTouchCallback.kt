/*
 * Remembers where a drag starts. On drop it posts the page move to the background thread and
 * renumbers the grid right away, without waiting for the move to finish.
 */
package app.dormeno

import androidx.recyclerview.widget.RecyclerView
import app.font.charset.AnnotationDefaults
import app.pdf.load.BackgroundThread
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener

/** The organiser's drag: a dropped page moves the same way in the document, and the grid renumbers. */
class ItemTouchCallback(val owner: DormeNoMode) : OnItemDragListener {
    /**
     * A value of -1 means no drag start has been seen.
     */
    private var from = -1

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        from = pos
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {}

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        // A drop where the drag began, for example from 3 to 3, moves nothing.
        if (from < 0 || from == pos) return
        AnnotationDefaults.autoSaveEnabled = true
        owner.needsRefresh = true
        BackgroundThread.post(PageMoveRunnable(owner, from, pos))
        owner.reindexPages()
    }
}
