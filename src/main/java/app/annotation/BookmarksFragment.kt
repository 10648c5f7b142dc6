/*
 * Shows the current file's bookmarks as a two-level list and lets the user open, add, edit and
 * delete them. Bookmarks are read from the database, grouped into root items with their children,
 * and handed to the BRV adapter. Toggle-mode edits live only in the adapter's models until
 * saveBookmarkChanges writes sort order, deletions and updates back, then reloads. In normal mode
 * a tap pushes the row's page into the shared EditorViewModel and finishes the activity. initData
 * must build the adapter before loadBookmarks or addBookmark touch bookmarkAdapter.
 */
package app.annotation

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.brv.utils.models
import com.drake.brv.utils.bindingAdapter

import com.drake.brv.BindingAdapter

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base2.AppContext
import app.base2.BaseApplication
import app.document.EditorViewModel
import app.model.BookMark
import app.pdf.model.BookmarkParentItem
import app.util3.DatabaseHolder
import app.util3.ScreenUtils
import app.util3.deleteAll
import app.util3.findById
import app.util3.findByFileId
import app.util3.insert
import app.util3.saveBundle
import app.util3.updateAll
import decoration.SpacingDecoration
import app.util3.getColor3
import com.velnolix.basekt.base.KndBaseDbFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.databinding.FragmentBookMarksBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch
import java.lang.reflect.Modifier
import java.util.Date
import app.callbacks.BindingAction
import app.callbacks.CheckedChangeHandler
import app.callbacks.ItemLayoutFactory
import app.callbacks.ItemPayloadHandler
import app.click.ClickDispatcher

class BookmarksFragment : KndBaseDbFragment<FragmentBookMarksBinding>() {
    /**
     * Resolved once in init from the application-wide provider, so the instance is shared beyond
     * this fragment rather than scoped to it.
     */
    val viewModel: EditorViewModel
    var currentFile: FileTable? = null

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.pdfView?.pdfFile
        currentFile = viewModel.currentTable

        with(binding!!.rvContent) {
            this.linear()
            addItemDecoration(SpacingDecoration(context).apply {
                setSpacing(ScreenUtils.dpToPx(0.6f).toInt(), true)
                color = getColor3(R.color.line_color)
                lastLineVisible = true
            })
            // bookmarkAdapter is lateinit and is assigned here, so any access before this line
            // throws.
            bookmarkAdapter = this.setup {
                val adapter = this
                if (Modifier.isInterface(BookmarkParentItem::class.java.modifiers)) {
                    adapter.interfaceTypes[BookmarkParentItem::class] = ItemLayoutFactory(2, 20)
                } else {
                    adapter.itemTypes[BookmarkParentItem::class] = ItemLayoutFactory(2, 21)
                }
                if (Modifier.isInterface(BookMark::class.java.modifiers)) {
                    adapter.interfaceTypes[BookMark::class] = ItemLayoutFactory(2, 22)
                } else {
                    adapter.itemTypes[BookMark::class] = ItemLayoutFactory(2, 23)
                }
                adapter.onBind = { holder: BindingAdapter.BindingViewHolder ->
                    val title = when (val model = holder.getModel<Any>()) {
                        is BookmarkParentItem -> model.bookMark.title
                        is BookMark -> model.title
                        else -> null
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_content)?.text = title
                    BindingAction(13)(holder) // the row's edit field, page and edit group
                }

                // 长按进入编辑模式
                val onItemLongClick = { _: BindingAdapter.BindingViewHolder, _: Int ->
                    if (!bookmarkAdapter.toggleMode) {
                        // Toggle mode is entered only once; further long presses while editing do
                        // nothing.
                        bookmarkAdapter.toggle()
                        if (activity is BookmarksActivity) {
                            (activity as BookmarksActivity).setBookmarkEditMode(true)
                        }
                    }
                }
                adapter.onLongClick(R.id.tv_content, R.id.cl_root, block = onItemLongClick)

                val onItemClick = { holder: BindingAdapter.BindingViewHolder, _: Int ->
                    if (!adapter.toggleMode) {
                        // Taps are ignored in toggle mode so that editing rows doesn't navigate
                        // away. Roots and children both resolve to a BookMark, whose page becomes
                        // the new annotationState.
                        val bookMark = when (val model = holder.getModel<Any>()) {
                            is BookmarkParentItem -> model.bookMark
                            is BookMark -> model
                            else -> null
                        }
                        if (bookMark != null) {
                            viewModel.annotationState.value = bookMark.page
                            activity?.finish()
                        }
                    }
                }
                adapter.onClick(R.id.tv_content, R.id.cl_root, block = onItemClick)

                adapter.onClick(R.id.vw_clear, block = ItemPayloadHandler(adapter, 9)) // clears the row's name (it emptied the whole list)

                // Removes the row from the adapter's in-memory list only; the database row stays
                // until saveBookmarkChanges finds it missing. The bounds check skips a holder
                // whose position is -1 during a layout change.
                adapter.onClick(R.id.vw_delete) {
                    val owner = bindingAdapter as? BindingAdapter
                    val models = owner?.models as? MutableList<*>
                    val position = bindingAdapterPosition
                    if (owner != null && models != null && position in models.indices) {
                        models.removeAt(position)
                        owner.notifyItemRemoved(position)
                    }
                }

                adapter.onToggle = CheckedChangeHandler(7, adapter) // each row editable (dirty) while toggled
            }

        }
        lifecycleScope.launch {
            loadBookmarks()
        }
        binding!!.clAddBookMarks.setOnClickListener(ClickDispatcher(8, this))
    }

    var bookmarks: List<BookMark>? = null

    private suspend fun loadBookmarks() {
        // The loaded set is kept in bookmarks, and saveBookmarkChanges diffs against it to find
        // deletions.
        bookmarks = currentFile!!.id.let {
            DatabaseHolder.bookMarkDao().run {
                findByFileId(it)
            }
        }
        bookmarks!!.run {
            val children =
                this.filter { it.parentId != null }.groupBy { it.parentId }
            // Roots are ordered by createDate, not by the sort column that saveBookmarkChanges
            // writes.
            val parents = this.filter { it.parentId == null }.sortedBy { it.createDate }.map {
                BookmarkParentItem(it)
            }
            parents.forEach { parent ->
                children[parent.bookMark.id]?.let { children ->
                    parent.sublist.addAll(children.sortedBy { it.createDate })
                }
            }
            bookmarkAdapter.models = parents
        }
    }

    //添加书签
    suspend fun addBookmark(bookmarkName: String) {
        kotlin.runCatching {
            // Any failure, such as a missing pdfView or a failed insert, ends in the failure
            // bundle instead of propagating. sort is the current root count, so with three roots
            // the new one gets 3 and sorts last.
            BookMark(
                viewModel.pdfView!!.currentPage,
                bookmarkName,
                null,
                sort = (bookmarkAdapter.models?.size ?: 0).toLong(),
                updateDate = Date(),
                createDate = Date(),
                fileId = currentFile?.id,
                id = 0,
            ).let {
                DatabaseHolder.bookMarkDao().run {
                    // The row is read back by its generated id. If findById yields null, nothing
                    // is added and no success bundle is saved.
                    val id = insert(it)
                    findById(id)
                }
            }?.let {
                // Copying toggleMode keeps a bookmark added during editing in the same editable
                // state as its neighbours.
                it.dirty = bookmarkAdapter.toggleMode
                bookmarkAdapter.addModels(listOf(BookmarkParentItem(it)))
                saveBundle("bookMark_AddSucc", null)
            }
        }.onFailure {
            saveBundle("bookMark_AddFail", null)
        }
    }

    fun saveBookmarkChanges() {
        lifecycleScope.launch {
            // 按当前列表顺序记录排序并更新修改时间
            val allBookmarks = ArrayList<BookMark>()
            // Sort is rewritten from display position: roots by their index in models, children by
            // their index within their own sublist. So the second root gets 1 and its first child
            // gets 0.
            bookmarkAdapter.models?.forEachIndexed { index, item ->
                if (item is BookmarkParentItem) {
                    val parent = item.bookMark
                    parent.sort = index.toLong()
                    parent.updateDate = Date()
                    allBookmarks.add(parent)
                    item.sublist.forEachIndexed { subIndex, child ->
                        child.updateDate = Date()
                        child.sort = subIndex.toLong()
                        allBookmarks.add(child)
                    }
                }
            }

            // 查找数据库中存在但在当前列表中不存在的书签（需要删除）
            val bookmarksToDelete =
                bookmarks!!.run {
                    // With nothing left in the list, every loaded bookmark is deleted; otherwise a
                    // loaded bookmark is deleted when equals finds no match among what the list
                    // still holds.
                    if (allBookmarks.isEmpty())
                        toList()
                    else filter { it !in allBookmarks }
                }.toList().takeIf { it.isNotEmpty() }
            // 如果有需要删除的书签，则执行删除
            bookmarksToDelete?.let {
                DatabaseHolder.bookMarkDao().run {
                    deleteAll(it)
                }.also {
                    saveBundle("bookMark_Delete", null)
                }
            }

            // 找出需要更新的书签
            val bookmarksToUpdate = allBookmarks.filter { it.title.isNotEmpty() }
            // 如果有需要更新的书签，则执行更新
            bookmarksToUpdate.takeIf { it.isNotEmpty() }?.let {
                DatabaseHolder.bookMarkDao().run {
                    updateAll(it)
                }.also {
                    saveBundle("bookMark_Edit", null)
                }
            }

            // 重新从数据库加载列表
            lifecycleScope.launch {
                loadBookmarks()
            }
        }
    }

    init {
        // Runs at construction, before any lifecycle callback. The Application must therefore
        // already be a BaseApplication, or construction fails with a NullPointerException.
        val app = AppContext.get() as? BaseApplication
            ?: throw NullPointerException("你Application没有继承BaseApplication类，暂时无法使用getAppViewModel该方法")

        viewModel = app.getViewModelProvider()[EditorViewModel::class.java]
    }

    /**
     * Its models hold BookmarkParentItem roots, which saveBookmarkChanges walks to collect every
     * bookmark.
     */
    lateinit var bookmarkAdapter: BindingAdapter

}
