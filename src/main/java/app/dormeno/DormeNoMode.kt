/*
 * Runs the PDF editor's page organiser. Entering the mode swaps the PDF view for a grid of page
 * tiles and shows a header of page actions; leaving swaps them back. handleSelection builds the
 * tile list and wires the grid and header once per instance. Rotate and delete work is posted off
 * the main thread, and each action is pushed onto actionHistory. changedPages gathers page edits,
 * which are handed on at exit (handleSelection leaving, or runAction) whenever the map is not
 * empty, and applyPageChanges finishes them on the document.
 */
package app.dormeno

import util.show
import util.hide
import app.util3.saveBundle
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.DormeNoAdapter
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderDormeNoBinding
import app.pdf.model.FileGroup
import app.font.model.DocumentInfo
import app.font.charset.ObservableList
import app.font.charset.AnnotationDefaults
import app.font.charset.EditMode
import app.base2.AppContext
import androidx.profileinstaller.ProfileTask
import app.docs.BitmapIO
import app.util3.getColor3
import app.util3.ResourceUtils
import app.util3.ScreenUtils.dpToPxInt
import app.util3.releaseEntries
import app.callbacks2.DeferredAction
import app.tasks.ChangeRunnable
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import decoration.SpacingDecoration
import app.pdf.load.BackgroundThread
import app.pdf.ui2.EditModelUtil
import touch.LruMap
import kotlinx.coroutines.launch
import app.activity.ActivityHolder
import app.core.InstanceHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ThreadLocalRandom

/**
 * Holds the organiser's state across entries: the grid is configured once, while the tile list,
 * document and history listener are set again on every entry.
 */
class DormeNoMode : PdfEditBase() {

    /**
     * updateButtons gives enabledTint to the selection actions when something is selected and
     * disabledTint otherwise.
     */
    val enabledTint: ColorStateList = ColorStateList.valueOf(getColor3(R.color.base_root_background_6d))
    val disabledTint: ColorStateList = ColorStateList.valueOf(getColor3(R.color.base_root_background_be))

    lateinit var dormeNoBinding: ActivityPdfHeaderDormeNoBinding
    val adapter = DormeNoAdapter()
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * Guards the one-time wiring in handleSelection, so re-entering the mode does not stack click,
     * drag and scroll listeners.
     */
    var listenersAttached = false
    val actionHistory = ObservableList()
    var document: DocumentInfo? = null
    /**
     * 15 is ItemTouchHelper's UP, DOWN, LEFT and RIGHT (1+2+4+8), so a tile can be dragged in any
     * direction in the grid; no swipe flags are set.
     */
    val dragHelper = QuickDragAndSwipe().setDragMoveFlags(15)
    /**
     * Values that are Long are document handles that applyPageChanges releases. A non-empty map is
     * what makes leaving the mode apply changes.
     */
    val changedPages = LinkedHashMap<Any, Any>()
    /**
     * Set on each entry and on each rotation with a document; runAction returns it and clears it.
     */
    var needsRefresh = false
    /**
     * Serves as actionHistory's change listener while the mode is active, and is detached on every
     * exit and reset.
     */
    val callbacks = DormeNoListener(this)
    val title = ResourceUtils.getString(R.string.organize_pages)
    val spacingDecoration = SpacingDecoration(AppContext.get())

    override fun handleSelection(mode: PdfEditBase, onComplete: (() -> Unit)?): Boolean {
        // Returns true when this mode was chosen and false for any other mode, which is the path
        // that closes the organiser.
        val isEnabled = mode == this

        if (isEnabled) {
            needsRefresh = true
            // With no file loaded, document is null, totalPages becomes 0 and the grid gets no
            // tiles.
            document = mDataBind.pdfView.pdfFile?.document
            val currentPage = mDataBind.pdfView.currentPage
            mDataBind.pdfView.hide()
            mDataBind.rvView.show()

            if (!listenersAttached) {
                listenersAttached = true
                // Item clicks get their own DormeNoListener instance, separate from callbacks.
                adapter.setOnItemClickListener(DormeNoListener(this))

                mDataBind.rvView.apply {
                    itemAnimator = null
                    // Two columns unless the screen is wide, in which case the span comes from
                    // BitmapIO; onConfigurationChanged uses the same rule.
                    val span = if (BitmapIO.isLargeScreen()) BitmapIO.getSpanCount(editModelUtil.activity) else 2
                    val glm = GridLayoutManager(context, span).also { gridLayoutManager = it }
                    layoutManager = glm

                    // Dragging moves rows in the adapter's list; a drop moves the page itself.
                    dragHelper.attachToRecyclerView(this).setDataCallback(this@DormeNoMode.adapter)
                        .setItemDragListener(ItemTouchCallback(this@DormeNoMode))

                    spacingDecoration.setSpacing(14, true)

                    // Removing first keeps a single copy of the decoration, since adding the same
                    // one twice would double its offsets.
                    removeItemDecoration(spacingDecoration)
                    addItemDecoration(spacingDecoration)

                    listener = OrganizeScrollListener(this@DormeNoMode, this)
                    adapter = this@DormeNoMode.adapter
                }

                dormeNoBinding.ivRedoUndo.setOnClickListener(OrganizeClickListener(this, 3))
                dormeNoBinding.vwExtract.setOnClickListener(OrganizeClickListener(this, 4))
                dormeNoBinding.vwAdd.setOnClickListener(OrganizeClickListener(this, 5))
                dormeNoBinding.vwRotate.setOnClickListener(OrganizeClickListener(this, 0))
                dormeNoBinding.vwDelete.setOnClickListener(OrganizeClickListener(this, 6))
                dormeNoBinding.vwSelect.setOnClickListener(OrganizeClickListener(this, 2))
            }

            val pages = ArrayList<FileGroup>()
            val totalPages = document?.pageCount ?: 0
            for (i in 0 until totalPages) {
                // Each tile gets a random id and its page index, and only the page shown in the
                // viewer starts selected; e.g. with 3 pages open at page 1 the flags are false,
                // true, false.
                pages.add(FileGroup(ThreadLocalRandom.current().nextInt(), i, currentPage == i))
            }

            document?.let { doc ->
                adapter.pageCallback = doc
                // The document's cached pages are dropped before the thumbnails are drawn.
                releaseEntries(doc.entries, null)
            }

            // The header grows to 70 dp, with PostOrganizeAction in mode 0 carrying the page list
            // and current page into the animation call.
            animateHeight(
                dormeNoBinding.root,
                70.dpToPxInt(),
                PostOrganizeAction(this, pages, currentPage, 0)
            )

            actionHistory.changeListener = callbacks
            saveBundle("pdfView_dormeNo", null)
            return true
        } else {
            actionHistory.changeListener = null
            dormeNoBinding.root.hide()
            mDataBind.pdfView.show()
            mDataBind.rvView.hide()

            // Leaving with pending edits turns auto-save on, clears the thumbnail cache and
            // applies the changes on BackgroundThread; with no edits the document is left as is.
            if (changedPages.isNotEmpty()) {
                AnnotationDefaults.autoSaveEnabled = true
                needsRefresh = true
                (adapter.thumbnailCache.target as LruMap?)?.evictAll()
                BackgroundThread.post { document?.applyPageChanges(changedPages) }
            }
            return false
        }
    }

    override suspend fun runAction(bottomBar: Boolean): Boolean {
        // The listener is detached before the history is cleared below, so the clear is not
        // reported to it.
        actionHistory.changeListener = null
        mDataBind.pdfView.show()
        mDataBind.rvView.hide()
        actionHistory.clear()
        (adapter.thumbnailCache.target as LruMap?)?.evictAll()

        // With pending edits the continuation goes to ChangeRunnable on BackgroundThread and this
        // function waits for it; with none it resumes at once.
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation {}
            if (changedPages.isNotEmpty()) {
                AnnotationDefaults.autoSaveEnabled = true
                needsRefresh = true
                BackgroundThread.post(ChangeRunnable(1, this@DormeNoMode, cont))
                return@suspendCancellableCoroutine
            }
            cont.resume(Unit)
        }

        // Entering the mode always sets needsRefresh, so a session begun through handleSelection
        // returns true here; the flag is then cleared for the next call.
        val result = needsRefresh
        needsRefresh = false
        hideViewAnimated(dormeNoBinding.root, bottomBar)
        return result
    }


    override val pdfMode = EditMode.Common

    override val toolName get() = title

    override fun bindViews(
        context: Context,
        binding: ActivityPdfBinding,
        headerBinding: ActivityPdfHeaderBinding,
        editModelUtil: EditModelUtil
    ) {
        super.bindViews(context, binding, headerBinding, editModelUtil)
        // Must run before handleSelection, runAction, reset or updateButtons, which all read this
        // lateinit binding.
        dormeNoBinding = headerBinding.dormeNoBinding
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val span = if (BitmapIO.isLargeScreen()) BitmapIO.getSpanCount(editModelUtil.activity) else 2
        // Only an existing layout manager whose span differs is updated; before the grid is first
        // built nothing happens, and handleSelection picks the span then.
        if (gridLayoutManager == null || span != gridLayoutManager?.spanCount) {
            gridLayoutManager?.let { manager ->
                spacingDecoration.setSpacing(14, true)
                mDataBind.rvView.removeItemDecoration(spacingDecoration)
                mDataBind.rvView.addItemDecoration(spacingDecoration)
                manager.spanCount = span
            }
        }
    }

    override fun reset() {
        dormeNoBinding.root.hide()
        actionHistory.changeListener = null
    }

    fun deletePages(selectedPages: ArrayList<FileGroup>) {
        // Reordering starts only with a document and an active scope, but the history entry
        // (DeferredAction 5) is added either way.
        document?.let { ActivityHolder.currentScope()?.launch { ReorderPagesCoroutine(this@DormeNoMode, selectedPages).reorder() } }
        saveBundle("dormeNo_Delete", null)
        val action = DeferredAction(5, this, selectedPages)
        actionHistory.add(action)
    }

    /** The extract dialog's confirm: DeferredAction 6 posts PdfTask 17, which writes the selected pages to a new PDF named name and adds it to the library. */
    fun extractPages(name: String) = DeferredAction(6, this, Ref.ObjectRef<String>().apply { element = name })()

    // Renumbers the items after a move and refreshes only the rows whose index changed.
    fun reindexPages() {
        val changedPositions = ArrayList<Int>()
        // Example: after dragging page 1 below page 2 the indices read 0, 2, 1, 3, so positions 1
        // and 2 are renumbered and rebound with the "index" payload.
        for ((index, item) in adapter.items.withIndex()) {
            if (item.pageIndex != index) {
                item.pageIndex = index
                changedPositions += index
            }
        }
        for (pos in changedPositions) {
            adapter.notifyItemChanged(pos, "index")
        }
    }

    fun rotatePages(selectedPages: ArrayList<FileGroup>, angle: Int) {
        document?.let { doc ->
            AnnotationDefaults.autoSaveEnabled = true
            needsRefresh = true
            // The rotation task needs a document, but the PostOrganizeAction history entry below
            // is recorded even without one.
            BackgroundThread.post(ProfileTask(angle, selectedPages, 1, this))
        }
        saveBundle("dormeNo_Rotate", null)
        val action = PostOrganizeAction(this, selectedPages, angle, 1)
        actionHistory.add(action)
    }

    fun updateButtons() {
        // Adding pages needs no selection, so vwAdd keeps the enabled tint in both branches.
        dormeNoBinding.vwAdd.backgroundTintList = enabledTint
        val selected = adapter.getSelectedItems()
        if (selected.isNotEmpty()) {
            dormeNoBinding.apply {
                vwDelete.isClickable = true; vwRotate.isClickable = true; vwShare.isClickable = true; vwExtract.isClickable = true
                vwDelete.backgroundTintList = enabledTint
                vwRotate.backgroundTintList = enabledTint
                vwShare.backgroundTintList = enabledTint
                vwExtract.backgroundTintList = enabledTint
                tvSelect.text = "${selected.size} "
                tvSelectTitle.show()
                // vwSelect reads as selected only when every tile is; e.g. 4 of 4 selected gives
                // true, 3 of 4 false.
                vwSelect.isSelected = selected.size == adapter.itemCount
            }
        } else {
            dormeNoBinding.apply {
                vwDelete.isClickable = false; vwRotate.isClickable = false; vwShare.isClickable = false; vwExtract.isClickable = false
                vwDelete.backgroundTintList = disabledTint
                vwRotate.backgroundTintList = disabledTint
                vwShare.backgroundTintList = disabledTint
                vwExtract.backgroundTintList = disabledTint
                tvSelect.text = ""
                tvSelectTitle.hide()
                // With no tiles, 0 equals 0, so vwSelect shows selected in this branch too.
                vwSelect.isSelected = selected.size == adapter.itemCount
            }
        }
    }
}

/**
 * Ends an organiser session: the documents extracted to undo deletions are released, and the
 * cached pages are dropped and the page count read again, since pages moved.
 */
fun DocumentInfo.applyPageChanges(changes: MutableMap<Any, Any>) {
    // Only Long values are released; every entry, released or not, is removed by the clear below.
    for (handle in changes.values) {
        if (handle is Long) InstanceHolder.instance.releaseDocument(handle)
    }
    changes.clear()
    releaseEntries(entries, null)
    // Read after the cached pages are dropped, so the count reflects pages deleted or added in the
    // session.
    pageCount = InstanceHolder.instance.getPageCount(this)
}
