/*
 * Builds grid cells for FileTable rows inside a multi-item adapter and hands all view filling to
 * the owning FileListAdapter. A full bind goes through bindFileItem. A partial bind reads the
 * payload strings "select" and "workerAction" and refreshes only the selection state or the worker
 * progress views. Where the list layout has a folder-selection view, grid cells pass null.
 */
package app.files

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemFilesGridTypeBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class GridFilesAdapter(private val owner: FileListAdapter): BaseMultiItemAdapter.OnMultiItemAdapterListener<FileTable, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFilesGridTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        // With two lines and a middle ellipsis, long names keep both their start and end visible.
        binding.tvTitle.maxLines = 2
        binding.tvTitle.ellipsize = TextUtils.TruncateAt.MIDDLE
        return GridFileViewHolder(binding)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, data: FileTable?) {
        val item = data as FileTable?
        bindFileItem(holder as GridFileViewHolder, position, item)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, data: FileTable?, payloads: List<Any>) {
        holder as GridFileViewHolder
        val item = data as FileTable?
        val binding = holder.binding
        // "select" is checked first, so when both payloads arrive only the selection is refreshed.
        // The item must be non-null here because of the `!!`.
        if (payloads.contains("select")) {
            owner.updateItemState(item!!, binding.root, binding.cvSelect, binding.gpMore, null,  binding.cvCircle)
        } else if (payloads.contains("workerAction")) {
            val action = item?.workerAction
            // A worker action whose state is not 4 updates only the subtitle, the circle and the
            // more group. A null action, or state 4, falls through to a full rebind.
            if (action != null && action.state != 4) {
                val textView = binding.tvSub
                val imageView = binding.cvCircle
                val viewGroup = binding.gpMore
                owner.updateWorkerState(item, textView, imageView, viewGroup)
            } else {
                bindFileItem(holder, position, item)
            }
        } else {
            bindFileItem(holder, position, item)
        }
    }

    private fun bindFileItem(holder: GridFileViewHolder, position: Int, item: FileTable?) {
        val binding = holder.binding
        // Every full bind and every fallback bind goes through this single call, so the owner
        // decides how each view looks.
        owner.bindItem(binding.root, binding.cvSelect, binding.ivImage, binding.tvTitle as TextView,
            binding.tvSub, binding.vwStarred, binding.gpMore, null, binding.cvCircle, item)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Returning false lets RecyclerView drop a holder that still has transient state instead of
     * reusing it.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) = false

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    }
}
