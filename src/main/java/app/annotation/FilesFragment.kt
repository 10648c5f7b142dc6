/*
 * Fragment listing three fixed root entries, then found files, then one trailing footer row, in a
 * grid or a list. initData wires the header, the click listeners and the adapters, then starts
 * loadRecent and searchFiles. onViewReady observes the view model's LiveData, and those handlers
 * push results into the adapter. EventBus messages reach onMessageEvent and change the grid mode,
 * the sort option or single items, then reapply them through updateLayoutManager or searchFiles.
 * Every selection change recounts the selected items and posts SELECT_MODEL.
 */
package app.annotation

import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.helper.widget.a_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.velnolix.basekt.base.KndBaseVmFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.LastAdapter
import com.ralvalor.pdfeditorandriod.databinding.FragmentFilesBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable

import app.document.LambdaObserver
import app.document.PdfFileViewModel
import app.document.fileSizeLoader
import app.files.FileListAdapter
import app.action2.FileActionItem
import app.action2.PermissionCheckCoroutine
import app.pdfpicker.PdfPickContract
import app.docs.ActivityResultHandler
import app.docs.BitmapIO
import app.pdf.model.PopUpSortBean
import app.util3.SpUtils
import app.util3.ScreenUtils
import app.util3.LogUtils
import app.util3.applySelectionState
import app.util3.ResourceUtils
import app.util3.bindSearchHeader
import app.util3.updateSelectionCount
import util.showIf
import app.callback.ServiceFacade
import app.base2.AppContext
import app.repository.FileRepository
import divider.GridSpacingDecoration
import app.event2.MessageEvent
import app.callbacks.BindingAction as CallbackBindingAction

import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FilesFragment : KndBaseVmFragment<FragmentFilesBinding, PdfFileViewModel>() {
    /**
     * Column count last applied in grid mode; onConfigurationChanged compares against it to decide
     * whether to rebuild.
     */
    var spanCount: Int = 0
    var keyword: String? = null
    /**
     * A single shared instance, so updateLayoutManager can remove exactly the decoration it added.
     * It adds 16dp gaps, edges included.
     */
    val spacingDecoration = GridSpacingDecoration().apply {
        spacing = ScreenUtils.dpToPxInt(16)
        includeEdge = true
    }
    /**
     * Starts from the stored sort config and is replaced whenever an event carries a
     * PopUpSortBean.
     */
    var sortOption: PopUpSortBean = SpUtils.getSortConfig()
    var gridMode = SpUtils.isGridMode()

    /**
     * Three fixed entries handed to the adapter up front; updateSelectionCount subtracts their
     * count from the total.
     */
    val rootTables = listOf(
        FileTable().apply { icon = R.drawable.ic_file; name = ResourceUtils.getString(R.string.files) },
        FileTable().apply { icon = R.drawable.ic_photo; name = ResourceUtils.getString(R.string.photos) },
        FileTable().apply { icon = R.mipmap.ic_trash; name = ResourceUtils.getString(R.string.trash) }
    )

    val contentAdapter = FileListAdapter(rootTables, true)
    val lastAdapter = LastAdapter()

    /**
     * Launchers are created at field initialisation because the Activity Result API requires
     * registration before the fragment is created.
     */
    val openDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), FileItemListener(this, 2)::onActivityResult)
    val openFolderLauncher = registerForActivityResult(PdfPickContract(0), ActivityResultHandler(0, FileUpdateHandler(this, 5)))
    val openMultipleLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), FileItemListener(this, 3)::onActivityResult)
    val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), FileItemListener(this, 4)::onActivityResult)
    val fileMenuHelper = FileActionItem(fragment = this)

    override fun initData(bundle: Bundle?) {
        val activity = requireActivity()
        // The permission check runs in the activity's lifecycle scope, so it is tied to the
        // activity rather than this fragment's view.
        activity.lifecycleScope.launch(block = PermissionCheckCoroutine(fileMenuHelper, activity, null))

        binding!!.header.bindSearchHeader(ResourceUtils.getString(R.string.files), null, false, FileUpdateHandler(this, 6), FileUpdateHandler(this, 0), null)

        binding!!.scannerView.post(a_2(21, this))
        binding!!.header.bottom.twoText.setOnClickListener(FileClickHandler(this, 1))
        // The recent files and the search results load asynchronously and arrive through the
        // observers set up in onViewReady.
        getViewModel().loadRecent()

        // Re-read before updateLayoutManager, which chooses its branch from this field.
        gridMode=SpUtils.isGridMode()
        updateLayoutManager()
        with(contentAdapter) {
            setOnItemClickListener(FileItemListener(this@FilesFragment, 0))
            addOnItemChildClickListener(R.id.vw_more_cl, FileItemChildClickListener(this@FilesFragment, 0))
            addOnItemChildClickListener(R.id.cv_circle, FileItemChildClickListener(this@FilesFragment, 1))
            setOnItemLongClickListener(FileItemListener(this@FilesFragment, 1))
        }

        // ConcatAdapter puts the footer after the file rows. Submitting one empty string gives
        // exactly one footer row.
        binding!!.recyclerContent.adapter = ConcatAdapter(contentAdapter, lastAdapter.apply {
            submitList(listOf(""))
        })

        // Removing the item animator keeps the per-item "select" payload updates from animating.
        binding!!.recyclerContent.run { animation = null; itemAnimator = null }
        binding!!.scannerView.setOnClickListener(FileClickHandler(this, 2))

        // The scanner entry is only offered when the scanner app is not installed
        val isScannerUnavailable = try {
            // getPackageInfo throws when the package is missing, so reaching the next line means
            // it is installed.
            AppContext.get().packageManager.getPackageInfo("com.pdfscanner.pdfscannerandroid", 0)
            false
        } catch (e: Exception) {
            e.printStackTrace()
            // When the package is missing, the card also needs the "scanner" preference (default
            // true) and ServiceFacade.isEnabled().
            SpUtils.sPreferences.getBoolean("scanner", true)==true && ServiceFacade.isEnabled()
        }

        binding!!.scannerCard.showIf(isScannerUnavailable)
        binding!!.scannerCard.setOnClickListener(FileClickHandler(this, 3))
        binding!!.addView.setOnClickListener(FileClickHandler(this, 0))
        // Initial search with no keyword and the stored sort option.
        getViewModel().searchFiles(keyword, sortOption)
    }

    override fun onViewReady() {
        with(getViewModel()) {
            // Each observer is bound to this fragment as lifecycle owner, so callbacks stop when
            // it is destroyed.
            eventBus.observe(this@FilesFragment, LambdaObserver(5) { CallbackBindingAction(15)(it) })
            loadedFiles.observe(this@FilesFragment, LambdaObserver(5, FileUpdateHandler(this@FilesFragment, 1)))
            searchResults.observe(this@FilesFragment, LambdaObserver(5, FileUpdateHandler(this@FilesFragment, 2)))
            actionResult.observe(this@FilesFragment, LambdaObserver(5, FileUpdateHandler(this@FilesFragment, 3)))
            FileRepository.docsState.observe(this@FilesFragment, LambdaObserver(5, FileUpdateHandler(this@FilesFragment, 4)))
        }
    }

    /**
     * Switches the adapter's select mode. Leaving it clears every item's select flag and recounts
     * before redrawing.
     */
    fun setSelectionMode(selectMode: Boolean) {
        contentAdapter.run {
            this.selectMode = selectMode
            if (!selectMode) {
                items.forEach { (it as FileTable).select = false }
                binding!!.scannerView.showIf(true)
                updateSelectionCount()
            }

            // Every position is notified with the "select" payload, so rows can rebind only their
            // selection state.
            items.forEachIndexed { index, _ ->
                notifyItemChanged(index, "select")
            }
        }
        binding!!.scannerView.showIf(!selectMode)
        // Other listeners of SELECT_MODEL refresh their own selection UI.
        EventBus.getDefault().post(MessageEvent(type = "SELECT_MODEL"))
    }

    fun updateSelectionCount() {
        // Counts rows flagged as selected.
        val selected = contentAdapter.items.filter { it as FileTable; it.select }.size
        // Counts rows that have a workerAction whose state is not 4; these are left out of the
        // selectable total.
        val loading = contentAdapter.items.filter  { val action = (it as FileTable).workerAction;action!=null && action.state != 4}.size
        // Total is itemCount minus root entries minus those rows. For example, 10 items, 3 roots
        // and 2 such rows give 5.
        binding!!.header.bottom.updateSelectionCount( selected, contentAdapter.itemCount - rootTables.size-loading)
        EventBus.getDefault().post(MessageEvent(type = "SELECT_MODEL"))
    }

    fun updateLayoutManager() {
            contentAdapter.run {
                with(binding!!.recyclerContent) {
                    if (gridMode) {
                        // Removing first keeps repeated calls from stacking the same decoration
                        // twice.
                        removeItemDecoration(spacingDecoration)
                        addItemDecoration(spacingDecoration)
                        spanCount = 2
                        // Two columns by default; large screens take their count from
                        // BitmapIO.getSpanCount.
                        if(BitmapIO.isLargeScreen()){
                            spanCount = BitmapIO.getSpanCount(requireActivity())
                        }
                        LogUtils.log("initRecycleView  "+BitmapIO.isLargeScreen() +"  count "+spanCount, null)
                        layoutManager = GridLayoutManager(this@FilesFragment.context, spanCount)
                        // Grid rows show relative dates and list rows do not.
                        setRelativeDates(true)
                    } else {
                        removeItemDecoration(spacingDecoration)
                        layoutManager = LinearLayoutManager(this@FilesFragment.context)
                        setRelativeDates(false)
                    }
                }
            }
    }

    /**
     * Returns the select mode as it was before clearing, so callers learn whether a selection was
     * dismissed.
     */
    fun clearSelection(): Boolean = contentAdapter.selectMode.also { value ->
        if (contentAdapter.selectMode) {
            binding!!.header.bottom.run {
                selectView.isSelected = false
                // Resets the bottom bar's selection visuals before leaving select mode.
                applySelectionState(oneText.isSelected, false, false)
            }
            setSelectionMode(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds only in grid mode and only when the expected column count changes. For example,
        // going from 2 to a larger-screen count of 3 rebuilds, while 2 to 2 does nothing.
        if (gridMode && (if (BitmapIO.isLargeScreen()) BitmapIO.getSpanCount(requireActivity()) else 2) != spanCount) {
            updateLayoutManager()
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        LogUtils.log("messageEvent.type "+messageEvent.type, null)
        val obj = messageEvent.obj
        // Any event carrying a PopUpSortBean counts as a sort change whatever its type, and
        // handling stops there.
        if (obj is PopUpSortBean) {
            sortOption = obj
            getViewModel().searchFiles(keyword, sortOption)
            return
        }
        when (messageEvent.type) {
            "LAYOUT_KEY" -> with(messageEvent.obj as Boolean) {
                // Nothing is rebuilt when the requested mode equals the current one.
                if (gridMode != this) {
                    gridMode = this
                    updateLayoutManager()
                    binding!!.header.bottom.lineTwoView.run {
                        setBackgroundResource(if (SpUtils.isGridMode()) R.drawable.ic_model_grid else R.drawable.ic_model_list)
                    }
                }
            }

            "REFRESH_ALL" -> {
                // Reloads both the recent list and the search with the current keyword and sort.
                getViewModel().loadRecent()
                getViewModel().searchFiles(keyword, sortOption)
            }

            "REFRESH_FAVORITES" -> (messageEvent.obj as? List<FileTable>)?.let {
                contentAdapter.updateItems(it)
                updateSelectionCount()
            }

            "REFRESH_REMOVE" -> {
                (messageEvent.obj as? List<FileTable>)?.let {
                    contentAdapter.refreshMatching(it)
                    updateSelectionCount()
                }
                // The recent list reloads even when the payload is not a list.
                getViewModel().loadRecent()
            }

            "REFRESH_ITEM" -> (messageEvent.obj as? FileTable)?.let {
                contentAdapter.updateItem(it)
                updateSelectionCount()
            }

            "FOLDER_REFRESH_ITEM" -> {
                // A payload that is not a FileTable ends onMessageEvent here.
                val itemsObj = messageEvent.obj as? FileTable ?: return
                // Matches by id and passes the adapter's own instance to fileSizeLoader, not the
                // event's object.
                contentAdapter.items.firstOrNull { (it as FileTable).id == itemsObj.id }?.let {
                    getViewModel().viewModelScope.launch { fileSizeLoader(getViewModel(), it as FileTable) }
                }
            }
        }
    }
}
