/*
 * Builds list rows for FileTable rows and binds them through the owning FileListAdapter, in the
 * same way as the grid layout. It also passes the folder-selection view to the owner. Partial
 * binds are checked in order "select", "workerAction", "size", and any other payload triggers a
 * full rebind. The "size" payload rewrites only the subtitle text, so a changed item count or file
 * size does not rebind the whole row.
 */
package app.files

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import app.docs.FileStorage
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ItemFilesListTypeBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class ListFilesAdapter(private val owner: FileListAdapter): BaseMultiItemAdapter.OnMultiItemAdapterListener<FileTable, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFilesListTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        return ListFileViewHolder(binding)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, data: FileTable?) {
        val item = data as FileTable?
        bindFileItem(holder as ListFileViewHolder, position, item)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, data: FileTable?, payloads: List<Any>) {
        holder as ListFileViewHolder
        val item = data as FileTable?
        val binding = holder.binding
        if (payloads.contains("select")) {
            // Unlike the grid cell, the row passes vwSelectFolder, so the owner can also toggle
            // folder selection.
            owner.updateItemState(item!!, binding.root, binding.cvSelect, binding.gpMore, binding.vwSelectFolder,  binding.cvCircle)
        } else if (payloads.contains("workerAction")) {
            val action = item?.workerAction
            if (action != null && action.state != 4) {
                val textView = binding.tvSub
                val imageView = binding.cvCircle
                val viewGroup = binding.gpMore
                owner.updateWorkerState(item, textView, imageView, viewGroup)
            } else {
                bindFileItem(holder, position, item)
            }
        } else if (payloads.contains("size")) {
            val textView = binding.tvSub
            // Only counts above 1 take the items string, so both 0 and 1 use the item string. For
            // example, 3 gives "3 " plus items and 1 gives "1 " plus item.
            fun getSize(size: Long): String {
                return when {
                    size > 1 -> "$size " + ResourceUtils.getString(R.string.items)
                    else -> "$size " + ResourceUtils.getString(R.string.item)
                }
            }
            // A null item leaves the previous subtitle text in place.
            if (item != null) {
                when {
                    // Rows with an icon show the count only when size is non-null; otherwise the
                    // subtitle becomes empty.
                    item.icon != null -> {
                        textView.text = item.size?.let { getSize(it) } ?: ""
                    }
                    // For a folder, a null size is shown as a count of 0.
                    item.isFolder -> {
                        textView.text = getSize(item.size ?: 0)
                    }
                    else -> {
                        // For a file, relative dates show only the formatted time. Otherwise the
                        // formatted size and the time are joined with a space.
                        val textSecond = when {
                            owner.relativeDates -> owner.dateFormat.format(item.time)
                            else -> "${FileStorage.formatSize(item.size ?: 0)} ${owner.dateFormat.format(item.time)}"
                        }
                        textView.text = textSecond
                    }
                }
            }
        } else {
            bindFileItem(holder, position, item)
        }
    }

    private fun bindFileItem(holder: ListFileViewHolder, position: Int, item: FileTable?) {
        val binding = holder.binding
        // Same as the grid bind, except that the folder-selection view is passed instead of null.
        owner.bindItem(binding.root, binding.cvSelect, binding.ivImage, binding.tvTitle,
            binding.tvSub, binding.vwStarred, binding.gpMore, binding.vwSelectFolder, binding.cvCircle, item)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) = false

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    }
}
