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
import app.util3.ScreenUtils
import app.util3.getColor3
import app.util3.ResourceUtils.getString2
import app.util3.ScreenUtils.dpToPxInt
import app.util3.releaseEntries
import app.callbacks2.DeferredAction
import app.tasks.ChangeRunnable
import app.drag.DragSortHelper
import app.decoration.SpacingDecoration
import app.spacing.SpacingDefaults
import app.pdf.load.BackgroundThread
import app.pdf.ui2.EditModelUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ThreadLocalRandom

class DormeNoMode : PdfEditBase() {

    val enabledTint: ColorStateList = ColorStateList.valueOf(getColor3(R.color.base_root_background_6d))
    val disabledTint: ColorStateList = ColorStateList.valueOf(getColor3(R.color.base_root_background_be))

    lateinit var dormeNoBinding: ActivityPdfHeaderDormeNoBinding
    val adapter = DormeNoAdapter()
    var gridLayoutManager: GridLayoutManager? = null
    var listenersAttached = false
    val actionHistory = ObservableList()
    var document: DocumentInfo? = null
    val dragHelper = DragSortHelper().apply { dragFlags = 15 }
    val changedPages = LinkedHashMap<Any, Any>()
    var needsRefresh = false
    val callbacks = DormeNoListener(this)
    val title = getString2(R.string.organize_pages)
    val spacingDecoration = SpacingDecoration(SpacingDefaults.create())

    /**
     * Entering the mode (mode == this) swaps the page view for the thumbnail grid and returns
     * true; any other mode hides the grid and returns false.
     */
    override fun handleSelection(mode: PdfEditBase, onComplete: (() -> Unit)?): Boolean {
        val isEnabled = mode == this

        if (isEnabled) {
            needsRefresh = true
            document = mDataBind.pdfView.documentHolder.document
            val currentPage = mDataBind.pdfView.getPageAtOffset()
            mDataBind.pdfView.hide()
            mDataBind.pageRecyclerView.show()

            // One-time setup, so returning to this mode does not recreate the layout manager,
            // listeners or touch handling.
            if (!listenersAttached) {
                listenersAttached = true
                adapter.setOnItemClickListener(DormeNoListener(this))

                mDataBind.pageRecyclerView.apply {
                    itemAnimator = null
                    // Two columns unless the screen is wide, in which case the span comes from
                    // ScreenUtils; onConfigurationChanged uses the same rule.
                    val span = if (ScreenUtils.wide) ScreenUtils.spanFor(AppContext.get()) else 2
                    val glm = GridLayoutManager(context, span).also { gridLayoutManager = it }
                    layoutManager = glm

                    // The ItemTouchHelper is attached only when the RecyclerView changes, so drag
                    // handling is not registered twice on the same view.
                    if (dragHelper.recyclerView != this) {
                        dragHelper.recyclerView = this
                        dragHelper.itemTouchHelper.attachToRecyclerView(this)
                    }
                    dragHelper.adapter = this@DormeNoMode.adapter
                    dragHelper.callback = ItemTouchCallback(this@DormeNoMode)

                    spacingDecoration.apply {
                        forGrid = true
                        ignoreBottom = true
                        checkAllSides(14.dpToPxInt(), true)
                    }

                    // Removing first keeps the same decoration from being stacked, which would
                    // double the spacing.
                    removeItemDecoration(spacingDecoration)
                    addItemDecoration(spacingDecoration)

                    listener = OrganizeScrollListener(this@DormeNoMode, this)
                    adapter = this@DormeNoMode.adapter
                }

                dormeNoBinding.closeButton.setOnClickListener(OrganizeClickListener(this, 3))
                dormeNoBinding.extractButton.setOnClickListener(OrganizeClickListener(this, 4))
                dormeNoBinding.addButton.setOnClickListener(OrganizeClickListener(this, 5))
                dormeNoBinding.copyButton.setOnClickListener(OrganizeClickListener(this, 6))
                dormeNoBinding.rotateButton.setOnClickListener(OrganizeClickListener(this, 0))
                dormeNoBinding.deleteButton.setOnClickListener(OrganizeClickListener(this, 1))
                dormeNoBinding.confirmButton.setOnClickListener(OrganizeClickListener(this, 2))
            }

            // One item per page with a random id, and only the page shown in the viewer
            // preselected. For example, 3 pages with page 1 on screen give indexes 0, 1, 2 with
            // only index 1 selected. With no document the list is empty.
            val pages = ArrayList<FileGroup>()
            val totalPages = document?.pageCount ?: 0
            for (i in 0 until totalPages) {
                pages.add(FileGroup(
                    id = ThreadLocalRandom.current().nextInt(),
                    index = i,
                    isSelected = (currentPage == i)
                ))
            }

            document?.let { doc ->
                adapter.document = doc
                releaseEntries(doc.entries, null)
            }

            animateHeightWithDefaults(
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
            mDataBind.pageRecyclerView.hide()

            // Pending page edits are applied off the main thread, and only if something changed;
            // the cached thumbnails are evicted so they are drawn again.
            if (changedPages.isNotEmpty()) {
                AnnotationDefaults.autoSaveEnabled = true
                needsRefresh = true
                adapter.thumbnailLoader.thumbnailCache?.evictAll()
                BackgroundThread.post { document?.applyPageChanges(changedPages) }
            }
            return false
        }
    }

    override suspend fun runAction(bottomBar: Boolean): Boolean {
        actionHistory.changeListener = null
        mDataBind.pdfView.show()
        mDataBind.pageRecyclerView.hide()
        actionHistory.clear()
        adapter.thumbnailLoader.thumbnailCache?.evictAll()

        // The continuation is handed to the posted ChangeRunnable, so this call stays suspended
        // until that task resumes it. With no changes it resumes at once.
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

        // The flag is returned and cleared so the next session starts with no pending refresh.
        val result = needsRefresh
        needsRefresh = false
        hideViewAnimated(dormeNoBinding.root, bottomBar)
        return result
    }


    override fun getPdfMode(): EditMode = EditMode.Common

    override fun getToolName(): String = title

    override fun bindViews(
        context: Context,
        binding: ActivityPdfBinding,
        headerBinding: ActivityPdfHeaderBinding,
        editModelUtil: EditModelUtil
    ) {
        super.bindViews(context, binding, headerBinding, editModelUtil)
        dormeNoBinding = headerBinding.dormeNoHeader
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val span = if (ScreenUtils.wide) ScreenUtils.spanFor(AppContext.get()) else 2
        // Only rebuilds when a layout manager already exists and the span actually differs; before
        // the first entry, nothing is done.
        if (gridLayoutManager == null || span != gridLayoutManager?.spanCount) {
            gridLayoutManager?.let { manager ->
                spacingDecoration.apply {
                    forGrid = true
                    ignoreBottom = true
                    checkAllSides(14.dpToPxInt(), true)
                }
                mDataBind.pageRecyclerView.removeItemDecoration(spacingDecoration)
                mDataBind.pageRecyclerView.addItemDecoration(spacingDecoration)
                manager.spanCount = span
            }
        }
    }

    override fun reset() {
        PdfEditBase.hideHeaderView(dormeNoBinding.root)
        actionHistory.changeListener = null
    }

    fun deletePages(selectedPages: ArrayList<FileGroup>) {
        document?.let { doc ->
            AppContext.getScope()?.launch {
                doc.deletePages(selectedPages)
            }
        }
        saveBundle("dormeNo_Delete", null)
        val action = DeferredAction(5, this, selectedPages)
        actionHistory.add(action)
    }

    // Renumbers the items after a move and refreshes only the rows whose index changed.
    fun reindexPages() {
        val changedPositions = ArrayList<Int>()
        for ((index, item) in adapter.items.withIndex()) {
            if (item.index != index) {
                item.index = index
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
            // Rotation runs on the background thread, and the same selection and angle are stored
            // in the action history.
            BackgroundThread.post { doc.rotatePages(selectedPages, angle) }
        }
        saveBundle("dormeNo_Rotate", null)
        val action = PostOrganizeAction(this, selectedPages, angle, 1)
        actionHistory.add(action)
    }

    fun updateButtons() {
        // The add button stays enabled in both states. The other four buttons depend on having a
        // selection.
        dormeNoBinding.addButton.backgroundTintList = enabledTint
        val selected = adapter.selectedItems
        if (selected.isNotEmpty()) {
            dormeNoBinding.apply {
                deleteButton.isClickable = true; rotateButton.isClickable = true; copyButton.isClickable = true; extractButton.isClickable = true
                deleteButton.backgroundTintList = enabledTint
                rotateButton.backgroundTintList = enabledTint
                copyButton.backgroundTintList = enabledTint
                extractButton.backgroundTintList = enabledTint
                selectedCountText.text = "${selected.size} "
                selectedCountLabel.show()
                // Select-all shows as selected only when every item is selected.
                selectAllButton.isSelected = selected.size == adapter.itemCount
            }
        } else {
            dormeNoBinding.apply {
                deleteButton.isClickable = false; rotateButton.isClickable = false; copyButton.isClickable = false; extractButton.isClickable = false
                deleteButton.backgroundTintList = disabledTint
                rotateButton.backgroundTintList = disabledTint
                copyButton.backgroundTintList = disabledTint
                extractButton.backgroundTintList = disabledTint
                selectedCountText.text = ""
                selectedCountLabel.hide()
                selectAllButton.isSelected = selected.size == adapter.itemCount
            }
        }
    }
}
