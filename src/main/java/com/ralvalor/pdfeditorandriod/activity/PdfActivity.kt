/*
 * Opens a PDF in the viewer and hosts the annotation edit modes, search and AI panels around it.
 * The document can come from a FileTable id in the extras, an ACTION_SEND stream, a "docapp" link
 * id or a plain data URI. initView wires the header, tools and listeners and then starts the
 * matching loader in the view model's scope, and openFile and setupPdfView feed a DocumentLoader
 * that restores the last reading position. EditorViewModel and AiChatViewModel are
 * application-scoped, and holders such as ThumbnailHolder, EditStateHolder, AnnotationHolder and
 * ActivityHolder are shared, so onDestroy clears what this screen put there. Every finish request
 * goes through closeDocument, which saves or asks first, and the real finish happens in
 * onCloseRequested.
 */
package com.ralvalor.pdfeditorandriod.activity

import app.activity.ActivityHolder
import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.base2.AppContext
import app.base2.BaseApplication
import aichat.ui.ChatHelper
import app.click.ClickDispatcher
import com.velnolix.basekt.base.KndBaseVmActivity
import com.velnolix.basekt.util.CenterLayoutManager
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import com.velnolix.pdfedit.view.font.FontBottomView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.view.AskAiDialog
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.ralvalor.pdfeditorandriod.view.dialog.ClosePermissionDialog
import com.ralvalor.pdfeditorandriod.view.dialog.CloseTipsDialog
import com.ralvalor.pdfeditorandriod.view.dialog.EditModelBottomDialog
import decoration.SpacingDecoration
import app.provider.ProviderFactory
import app.pdf.ui2.EditModelUtil
import app.pdf.ui2.LayoutChangeListener
import app.pdf.ui2.PageModelCoroutine
import app.dormeno.AnnotationMode
import annotate.DispatchingClickListener
import app.action2.SaveAsAction
import app.log.EdgeToEdgeHelper
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.DateFormat
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.DispatchRunnable
import app.callbacks.EditorActionListener
import pdf.load.DocumentLoader
import app.callbacks2.MultiTextWatcher
import app.callbacks2.PdfActivityCallbacks
import app.callbacks2.PdfMenuClickListener
import app.callbacks2.PdfSplitInfoCollector
import app.callbacks2.PdfActivityCallback
import app.callbacks2.PdfSupplier
import pdfactions.PrepareFileTask
import exit.ExitActionRunner
import app.document.ActionDispatcher
import app.document.ClearTempFilesTask
import app.font.charset.AnnotationDefaults
import app.font.charset.EditMode
import app.font.charset.FitMode
import pdf.annotate.note.PdfActivityCallback as CloseRequestListener
import pdf.annotate.note.PdfEventListener
import pdf.annotate.note.PdfLoadListener
import pdf.annotate.note.PageListener
import pdf.annotate.note.PdfScrollListener
import pdf.annotate.note.TapHandler
import app.pdf.ui.PdfSeekBar
import app.font.model.SearchText
import app.markup.EditStateHolder
import app.pdf.edit.ThumbnailHolder
import app.pdf.edit.AnnotationHolder
import app.util3.saveBundle
import app.util3.LocaleUtils
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.ViewUtils
import app.util3.startActivity2
import app.util3.startActivityWithBundle
import app.document.AutoSaveEntryTask
import app.document.delayedRefresh
import app.document.AiChatViewModel
import app.document.EditorViewModel
import app.document.fileInfoLoader
import app.document.FileViewModel
import app.document.LambdaObserver
import app.document.openFileLoader
import app.document.storeFile

/**
 * 展示编辑界面，编辑界面单独处理，相当于浏览界面的入口也在这里
 */
class PdfActivity : KndBaseVmActivity<ActivityPdfBinding, FileViewModel>(), CloseRequestListener, PdfEventListener, TapHandler, PdfLoadListener, PageListener, PdfScrollListener {
    /**
     * Assigned at the start of initView's header setup; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var headerBinding : ActivityPdfHeaderBinding
    /**
     * Toggled by plain taps in onTap and read only by updateHeaderVisibility, which shows or hides
     * the header from it.
     */
    private var headerHidden = false
    /**
     * Gates openEditModel, which returns at once while false. It also decides whether
     * onCloseRequested runs ExitActionRunner before finishing.
     */
    var editModeActive = false
    /**
     * Supplies the path and uri for DocumentLoader, the uri for isReadOnly, and the record for
     * storeFile, autosave and temp-file cleanup. While null, isReadOnly reports false and those
     * saves and cleanups are skipped.
     */
    var currentFile : FileTable? = null
    /**
     * Dismissed from onConfigurationChanged once the wide tool list becomes visible, so the bottom
     * sheet and the inline list never show together.
     */
    var editModelDialog : EditModelBottomDialog? = null

    /**
     * Medium date and medium time, formatted for the app's current locale at construction time.
     */
    val dateFormat: DateFormat  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, LocaleUtils.getCurrentLocale())
    /**
     * Built with this activity during construction. initView sets its activity and mDataBind again
     * before the modes bind their views, and setupPdfView casts modes[0] to AnnotationMode, so the
     * first mode must be one.
     */
    val toolManager = EditModelUtil(this)

    /**
     * Both view models come from the application's ViewModelProvider, so they outlive this
     * activity and are shared with other screens such as PdfSearchActivity.
     */
    val sharedViewModel : EditorViewModel
    val aiViewModel: AiChatViewModel

    /**
     * Runs during construction, before onCreate. Each lookup throws NullPointerException when the
     * application is not a BaseApplication, so the activity cannot be created then.
     */
    init {
        val application = AppContext.get() as? BaseApplication ?: throw NullPointerException("Application没有继承BaseApplication类，暂时无法使用getAppViewModel该方法")
        sharedViewModel = application.getViewModelProvider().get(EditorViewModel::class.java)
        val application2 = AppContext.get() as? BaseApplication ?: throw NullPointerException("Application没有继承BaseApplication类，暂时无法使用getAppViewModel该方法")
        aiViewModel = application2.getViewModelProvider().get(AiChatViewModel::class.java)
    }

    /**
     * Created on first access, which is the first addCallback in initView.
     */
    private val backPressedCallback by lazy(PdfSupplier(this, 0))
    val activityHelper = SaveAsAction(this)

    // Prepares the file off the main thread, then opens it without a password
    suspend fun openFile(file: File) {
        // PrepareFileTask is the suspend block, so it runs on the IO dispatcher. setupPdfView runs
        // only after it returns, back on the caller's dispatcher, with an empty password.
        withContext(Dispatchers.IO, PrepareFileTask(file))
        setupPdfView("")
    }

    /**
     * Search UI shows only when there is a hit and no ActivityHolder.currentHolder, and the main
     * bar takes the opposite visibility. Results in resultsState are grouped per key, and all of
     * them are flattened into ThumbnailHolder's list, replacing the old contents. For example,
     * {0:[a,b], 3:[c]} becomes [a,b,c] in map order. The DispatchRunnable is posted, so it runs
     * after the visibility changes are laid out.
     */
    fun onSearchResult(searchText: SearchText?) {
        val isSearchEnabled = searchText != null && ActivityHolder.currentHolder == null
        val data = sharedViewModel.resultsState.value
        if(data!=null){
            val state = ThumbnailHolder.sharedThumbnailHolder
            state.searchTexts.clear()
            state.searchTexts.addAll((data as Map<*, List<SearchText>>).values.flatten())
        }
        ViewUtils.setVisible(mDataBind.pdfHeader.searchBinding.root,isSearchEnabled)
        ViewUtils.setVisible(mDataBind.bottomSearch.root,isSearchEnabled)
        ViewUtils.setVisible(mDataBind.pdfHeader.mainBar,!isSearchEnabled)
        mDataBind.pdfHeader.mainBar.post(DispatchRunnable(15, this, searchText))
    }

    /**
     * For non-shared URIs, it asks for a persistable read and write grant and falls back to
     * read-only. If both grants fail, the failure is ignored and loading still goes ahead. URIs
     * that arrive through ACTION_SEND (shared = true) skip the grant entirely.
     */
    fun openUri(uri: Uri, shared: Boolean) {
        if (!shared) {
            val flag = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            runCatching {
                this.contentResolver.takePersistableUriPermission(uri, flag)
            }.onFailure {
                runCatching {
                    this.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        }
        val fileViewModel = viewModel
        fileViewModel.viewModelScope.launch { openFileLoader(shared, uri, fileViewModel, this@PdfActivity) }
    }

    // Centers the current search hit of the selected page in the viewport
    fun scrollToSearchResult(searchText: SearchText) {
        // Nothing is laid out before the document loads, so there are no offsets to compute.
        if (mDataBind.pdfView.pdfFile == null) {
            return
        }
        LogUtils.log("searchText  $searchText", null)
        mDataBind.pdfView.setSelectPage(searchText.page)
        val layoutManager = mDataBind.pdfView.pdfFile
        val zoom = mDataBind.pdfView.zoom
        val page = searchText.page
        val pageOffset = layoutManager.getPageOffset(page, zoom)
        val secondaryOffset = mDataBind.pdfView.pdfFile.getSecondaryPageOffset(page, mDataBind.pdfView.zoom)
        val rects = searchText.rects
        if (rects != null && rects.size > 0) {
            // A rect already set in ThumbnailHolder takes priority over the hit's first rect.
            val rect = ThumbnailHolder.sharedThumbnailHolder.rect as RectF? ?: rects[0] as RectF
            val pageSize = mDataBind.pdfView.pdfFile.getPageSize(page)
            // The hit is centered by taking its zoomed position, adding the page offset, and
            // subtracting half the page size. Only the scroll axis is clamped at zero. For
            // example, vertically, zoom 2, rect.top 100, pageOffset 1500 and page height 800 give
            // 2*100+1500-400 = 1300, so moveTo gets -1300.
            if (mDataBind.pdfView.swipeVertical) {
                val offsetX = mDataBind.pdfView.zoom * rect.left + secondaryOffset - pageSize.width * 0.5f
                val offsetY = max(mDataBind.pdfView.zoom * rect.top + pageOffset - pageSize.height * 0.5f, 0f)
                // moveTo takes the negated offsets. showPage then makes the hit's page current
                // (the page label follows, as after a scroll) and renders the pages at the new
                // position.
                mDataBind.pdfView.moveTo(-offsetX, -offsetY, true)
                mDataBind.pdfView.showPage(page)
            } else {
                // In horizontal mode the roles swap: the page offset and the zero clamp move to
                // the x axis.
                val offsetX = max(mDataBind.pdfView.zoom * rect.left + pageOffset - pageSize.width * 0.5f, 0f)
                val offsetY = mDataBind.pdfView.zoom * rect.top + secondaryOffset - pageSize.height * 0.5f
                mDataBind.pdfView.moveTo(-offsetX, -offsetY, true)
                mDataBind.pdfView.showPage(page)
            }
        }
    }

    override fun onTap(event: MotionEvent?) {
        // Taps toggle the header only in Common mode with no text selection.
        if(mDataBind.pdfView.pdfMode == EditMode.Common){
            val editState = EditStateHolder.instance
            if(editState.selectionRect==null){
                if(!editState.hasHit){
                    // The flag is flipped first, and the view is then updated from its new
                    // value.
                    headerHidden = !headerHidden
                    updateHeaderVisibility()
                }else{
                    // A tap that hit an annotation or other target is consumed here by clearing
                    // the flag, so the header stays as it is.
                    editState.hasHit = false
                }
            }
        }
    }

    override fun onCloseRequested() {
        // Every edit mode is reset before leaving, in both branches.
        toolManager.modes.forEach {
            it.reset()
        }
        // super.finish is used because finish() is overridden to call closeDocument, and calling
        // it from here would loop back into the close flow. isLoading is set when a "docapp" link
        // opened the file, and then MainActivity is started before this screen closes.
        if(editModeActive){
            ExitActionRunner.run(onComplete = {
                if(viewModel.isLoading){
                    startActivity2(MainActivity::class.java)
                }
                super.finish()
            })
        }else{
            if(viewModel.isLoading){
                startActivity2(MainActivity::class.java)
            }
            super.finish()
        }
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        // The label is 1-based: page 0 of 12 shows "1/12".
        mDataBind.pdfPageIndex.text = String.format("%d/%d", page + 1, pageCount)
        mDataBind.pdfPageIndex.alpha = 1f
        val fileViewModel = viewModel
        // Cancelling the previous job means only the most recent page change's delayed refresh
        // survives rapid scrolling.
        fileViewModel.refreshJob?.cancel()
        fileViewModel.refreshJob = fileViewModel.viewModelScope.launch(Dispatchers.IO) { delayedRefresh(fileViewModel, pageCount) }
        val file = currentFile?.type as? PdfFile
        if (file != null) {
            file.currentPage = page
            file.pageCount = pageCount
        }
    }

    override fun onError(exception: Exception?) {
        val file = currentFile
        if (file != null) {
            // Temp files are cleared in the view model's scope, so cleanup can outlive the dialog.
            viewModel.viewModelScope.launch { ClearTempFilesTask(file).run() }
        }
        val textDialog = TextDialog()
        textDialog.setTexts(ResourceUtils.getString(R.string.error), ResourceUtils.getString(R.string.cannot_open), ResourceUtils.getString(R.string.alert_ok), null)
        textDialog.onConfirm = { PdfSupplier(this, 12)() }
        textDialog.onCancel = { ProviderFactory(11)() }
        val dialogView = textDialog.dialog
        // Back on the error dialog does the same as confirming and reports the event as handled.
        dialogView.setOnBackPressedListener { PdfSupplier(this, 12)(); true }
        dialogView.refreshUI()
        textDialog.show(this)
    }

    override fun finish() {
        // Every finish request, including those from the system back path, goes through the save
        // and permission checks in closeDocument instead of closing at once.
        closeDocument()
    }

    override fun initView(bundle: Bundle?) {
        // OnBackPressedDispatcher calls the most recently added enabled callback first. Adding the
        // tool manager's callback second therefore gives it priority over this one.
        onBackPressedDispatcher.addCallback(this, backPressedCallback as OnBackPressedCallback)
        onBackPressedDispatcher.addCallback(this, toolManager.backCallback.value as OnBackPressedCallback) // back leaves an edit mode first
        headerBinding = mDataBind.pdfHeader
        // The centering layout manager lets a tapped tool scroll to the middle of the horizontal
        // list.
        val centerLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL,false)
        headerBinding.toolList.layoutManager = centerLayoutManager
        val itemDecoration = SpacingDecoration(headerBinding.toolList.context)
        itemDecoration.setSpacing(ScreenUtils.dpToPxInt(8), false)
        headerBinding.toolList.addItemDecoration(itemDecoration)
        val adapter = toolManager.adapter
        headerBinding.toolList.adapter = adapter
        adapter.submitList(toolManager.modes)
        adapter.setOnItemClickListener { a, _, position ->
            centerLayoutManager.smoothScrollToPosition(headerBinding.toolList, RecyclerView.State(), position)
            ActionDispatcher(5, headerBinding, this)(a.getItem(position))
        }
        headerBinding.searchBar.setOnClickListener(PdfMenuClickListener(this, 3))
        headerBinding.pageCountText.setOnClickListener(PdfMenuClickListener(this, 4))
        headerBinding.vwTop.setOnClickListener(PdfMenuClickListener(this, 7))
        headerBinding.vwRight.setOnClickListener(PdfMenuClickListener(this, 8))
        headerBinding.vwLeft.setOnClickListener(PdfMenuClickListener(this, 9))
        headerBinding.vwBottom.setOnClickListener(PdfMenuClickListener(this, 10))
        // On that manufacturer's devices the toolbar gets 8dp of extra top padding, keeping its
        // existing left, right and bottom padding.
        if("Samsung".equals(Build.MANUFACTURER,true)){
            headerBinding.toolBar.setPadding(headerBinding.toolBar.left,headerBinding.toolBar.top+ScreenUtils.dpToPxInt(8),headerBinding.toolBar.right,headerBinding.toolBar.bottom)
        }
        headerBinding.fileNameText.setOnClickListener(PdfMenuClickListener(this, 11))
        // Insets go to the header at the top and to both bottom bars, so they are not drawn under
        // the system bars.
        val edgeToEdgeHelper = EdgeToEdgeHelper()
        edgeToEdgeHelper.activity = this
        edgeToEdgeHelper.lightSystemBars = isDarkFont()
        edgeToEdgeHelper.topInsetsView = mDataBind.pdfHeader.root
        edgeToEdgeHelper.bottomInsetViews = arrayOf(mDataBind.clBottom, mDataBind.bottomSearch.root)
        edgeToEdgeHelper.applyEdgeToEdge()
        // The modes' bindViews reads these, so they must be set before the loop below.
        toolManager.mDataBind = mDataBind
        toolManager.activity = this
        toolManager.modes.forEach {
            it.bindViews(this, mDataBind, headerBinding,toolManager)
        }
        val fontView = FontBottomView(this)
        fontView.baseFontSize = 6f
        fontView.initView(this)
        toolManager.fontView = fontView
        // An empty listener makes the panel clickable, so taps on it do not fall through to the
        // views beneath.
        toolManager.mDataBind.layoutFontControl.clFont.setOnClickListener { }
        toolManager.mDataBind.layoutFontControl.tvFont.setOnClickListener(ClickDispatcher(11, toolManager))
        // The tool manager reacts to each layout pass of the font control.
        toolManager.mDataBind.layoutFontControl.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(0, toolManager))
        mDataBind.bottomSearch.apply {
            vwCenter.setOnClickListener(PdfMenuClickListener(this@PdfActivity, 12))
            vwLeft.setOnClickListener(PdfMenuClickListener(this@PdfActivity, 13))
            vwRight.setOnClickListener(PdfMenuClickListener(this@PdfActivity, 0))
        }
        mDataBind.pdfHeader.searchBinding.apply {
            tvSearch.setOnClickListener(PdfMenuClickListener(this@PdfActivity, 1))
            tvDone.setOnClickListener(PdfMenuClickListener(this@PdfActivity, 2))
        }

        // These globals are reset on every launch. While both flags stay false, closeWithPrompt
        // and closeDocument take their first branch.
        AnnotationDefaults.debugMode = false
        AnnotationDefaults.autoSaveEnabled = false
        AnnotationDefaults.customColors.clear()

        // Source order: an extras FileTable wins, then ACTION_SEND's stream, and otherwise
        // intent.data. ACTION_SEND_MULTIPLE also reaches the intent.data branch.
        val files = intent.extras?.getParcelable<FileTable>("files")
        if(files!==null){
            val fileViewModel = viewModel
            val fileId = files.id
            fileViewModel.viewModelScope.launch { fileInfoLoader(fileId, fileViewModel, this@PdfActivity) }
        }else{
            if(intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE){
                saveBundle("open_from_other_app", null)
            }
            if(Intent.ACTION_SEND == intent.action){
                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                val magic = intent.type
                LogUtils.log("ACTION_SEND OPEN URI $uri", null)
                LogUtils.log("MAGIC (Intent) $magic", null)
                if(uri!=null){
                    // isImporting is set before the load starts, so the view model already knows
                    // the file is being imported.
                    viewModel.isImporting = true
                    LogUtils.log("openFile", null)
                    openUri(uri,true)
                }
            }else{
                val uri = intent.data
                val magic = intent.type
                LogUtils.log("ACTION_VIEW OPEN URI $uri", null)
                LogUtils.log("MAGIC (Intent) $magic", null)
                if(uri!=null){
                    // For a "docapp" link (FileType.getOpenUri), the last path segment is the file id, e.g.
                    // ".../open/42" gives 42. A non-numeric segment falls through and is imported
                    // as a plain URI.
                    if (uri.scheme == "docapp") {
                        val id = uri.path?.substringAfterLast("/")?.toLongOrNull()
                        if (id != null) {
                            // isLoading makes onCloseRequested start MainActivity later. The
                            // return skips the plain-URI import below.
                            viewModel.isLoading = true
                            val fileViewModel = viewModel
                            val zz = id
                            fileViewModel.viewModelScope.launch { fileInfoLoader(zz, fileViewModel, this@PdfActivity) }
                            return
                        }
                    }
                    viewModel.isImporting = true
                    openUri(uri,false)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val nvPassword = mDataBind.scrollView
        val params = nvPassword.layoutParams as ConstraintLayout.LayoutParams
        val configuration = resources.configuration
        // Zero is ConstraintLayout's PARENT_ID. In landscape the password area hangs below the
        // header line; in portrait it is pinned to the parent's top.
        params.topToTop = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) R.id.base_vw_line else 0
        nvPassword.layoutParams = params
        val currentMode = toolManager.currentMode
        val hasMode = currentMode != null
        // 600dp is the width split used here and in openEditModel: wide windows show the inline
        // tool list, narrow ones show groupNormal, and each only while a mode is active.
        val isWide = ScreenUtils.getWindowWidth(this) > ScreenUtils.dpToPxInt(600)
        ViewUtils.setVisible(mDataBind.pdfHeader.toolList, isWide && hasMode)
        ViewUtils.setVisible(mDataBind.pdfHeader.groupNormal, !isWide && hasMode)
        if (ViewUtils.isVisible(mDataBind.pdfHeader.toolList)) {
            editModelDialog?.dismiss()
        }
        // Search controls show when the window is wide or no mode is active, and never over a
        // visible password panel.
        ViewUtils.setVisible(mDataBind.pdfHeader.groupSearch, (isWide || !hasMode) && !ViewUtils.isVisible(mDataBind.scrollView))
        currentMode?.onConfigurationChanged(newConfig)
        val appConfiguration = AppContext.get().resources.configuration
        // Side panels need enough room in both directions when in landscape
        val isLargeScreen = if (appConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.getWindowWidth(this) > ScreenUtils.dpToPxInt(480) && ScreenUtils.getScreenHeight() > ScreenUtils.dpToPxInt(480)
        } else {
            ScreenUtils.getWindowWidth(this) > ScreenUtils.dpToPxInt(480)
        }
        // While flag 2 is set, a large screen moves search into PdfSearchActivity. It hands the
        // live pdfView through the shared view model and passes the current query. A small screen
        // finishes PdfSearchActivity, but only when it is the foreground activity.
        if (EditorViewModel.hasFlag(2)) {
            if (isLargeScreen && !ActivityHolder.isRunning(PdfSearchActivity::class.java)) {
                sharedViewModel.pdfView = mDataBind.pdfView
                val bundle = Bundle()
                bundle.putString("FindInPdf", mDataBind.pdfHeader.searchBinding.tvSearch.text.toString())
                startActivityWithBundle(PdfSearchActivity::class.java, bundle)
            } else if (!isLargeScreen) {
                val activity = ActivityHolder.currentActivity()
                if (activity?.javaClass == PdfSearchActivity::class.java) {
                    ActivityHolder.finishIfRunning(PdfSearchActivity::class.java)
                }
            }
        }
        if (EditorViewModel.hasFlag(8)) {
            // This needs setupPdfView to have stored the view in aiViewModel first. While flag 8
            // is set, an expanded Ask AI dialog is closed and forgotten once the window becomes
            // large.
            val pdfView = aiViewModel.pdfView!!
            val fileTable = aiViewModel.fileTable
            val askAiState = aiViewModel.settings
            if (pdfView.pdfFile?.document != null && fileTable != null) {
                val dialog = askAiState.askAiDialog
                if (dialog != null && dialog.settings.expanded && isLargeScreen) {
                    dialog.onDismiss = { ProviderFactory(12)() }
                    dialog.dismiss()
                    askAiState.askAiDialog = null
                }
            }
        }
    }

    override fun onDestroy() {
        // The view models and holders are shared beyond this activity, so everything that would
        // keep this screen's views, file or chat state alive is cleared here.
        ChatHelper.currentList = null
        ChatHelper.cachedList = null
        ChatHelper.pendingList = null

        sharedViewModel.reset(true)
        val textEditState = AnnotationHolder.state
        textEditState.setEditing(false)
        textEditState.selectionIndex = -1
        ActivityHolder.next=null
        ActivityHolder.currentHolder=null

        aiViewModel.settings.apply {
            pendingDocId=null
            streamEnabled=false
            streamCursor=true
            streamActive=false
            askAiDialog=null
        }
        aiViewModel.pdfView=null
        aiViewModel.fileTable=null
        MainActivity.launchCount = 0

        // The open listener is detached before super.onDestroy, so the view no longer calls back
        // into this activity.
        mDataBind.pdfView.setOnOpenModelListener(null)
        super.onDestroy()

    }

    override fun onViewModelReady() {
        // Split info is collected in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { PdfSplitInfoCollector(this@PdfActivity).run() }
        // Each observer is bound to this activity's lifecycle and is removed on destroy. The index
        // passed to PdfActivityCallback picks which handler receives the value.
        sharedViewModel.annotationState.observe(this, LambdaObserver(3, PdfActivityCallback(this, 0)))
        sharedViewModel.resultsState.observe(this, LambdaObserver(3, PdfActivityCallback(this, 1)))
        sharedViewModel.selectionState.observe(this, LambdaObserver(3, PdfActivityCallback(this, 2)))
        sharedViewModel.flagsState.observe(this, LambdaObserver(3, PdfActivityCallback(this, 3)))
        viewModel.layoutLiveData.observe(this, LambdaObserver(3, PdfActivityCallback(this, 4)))
        viewModel.operationLiveData.observe(this, LambdaObserver(3, PdfActivityCallback(this, 5)))
        viewModel.loadingLiveData.observe(this, LambdaObserver(3, PdfActivityCallback(this, 6)))
        viewModel.fileListLiveData.observe(this, LambdaObserver(3, PdfActivityCallback(this, 7)))
    }

    fun closeWithPrompt(showDialog: Boolean) {
        // Checks run in order. An open search bar only resets search. A visible divider, which
        // openEditModel hides, means plain viewing and closes the document. Otherwise the edit
        // mode is left, with saving or dialogs depending on the flags and write access.
        if (ViewUtils.isVisible(mDataBind.bottomSearch.root)) {
            sharedViewModel.reset(true)
            return
        }
        if (ViewUtils.isVisible(mDataBind.pdfHeader.divider)) {
            closeDocument()
        } else if (!AnnotationDefaults.autoSaveEnabled && !AnnotationDefaults.debugMode) {
            toolManager.exitEditMode()
        } else if (!isReadOnly()) {
            if (showDialog) {
                // isSelectionMode is set before the dialog appears, as in closeDocument.
                viewModel.isSelectionMode = true
                val dialog = CloseTipsDialog()
                dialog.confirmListener = PdfSupplier(this, 4)
                dialog.cancelListener = PdfSupplier(this, 5)
                dialog.dismissListener = PdfSupplier(this, 6)
                dialog.show(supportFragmentManager, "closeDialog")
            } else {
                toolManager.exitEditMode()
                val fileViewModel = viewModel
                val pdfView = mDataBind.pdfView
                val file = currentFile
                if (file != null) {
                    // Autosave runs in the view model's scope after the mode is exited, and only
                    // when a file is known.
                    fileViewModel.viewModelScope.launch { AutoSaveEntryTask(fileViewModel, file, pdfView).run() }
                }
            }
        } else if (showDialog) {
            val dialog = ClosePermissionDialog()
            dialog.copyListener = PdfSupplier(this, 7)
            dialog.cancelListener = PdfSupplier(this, 8)
            dialog.closeListener = PdfSupplier(this, 9)
            dialog.show(supportFragmentManager, "closePermissionDialog")
        } else {
            toolManager.exitEditMode()
        }
    }

    // Tries to open the file for writing; a failure means changes cannot be saved in place
    fun isReadOnly(): Boolean {
        // Files without a uri count as writable.
        currentFile?.uri ?: return false
        var readOnly = false
        var stream: OutputStream? = null
        var openedDescriptor: ParcelFileDescriptor? = null
        // Any failure marks the file read-only: a refused "rw" open, a null descriptor, or a
        // security manager rejecting the write. The check does blocking I/O on the calling thread.
        val result = runCatching {
            val descriptor = AppContext.get().contentResolver.openFileDescriptor(currentFile!!.uri!!, "rw")!!
            openedDescriptor = descriptor
            val fd = descriptor.fileDescriptor
            val securityManager = System.getSecurityManager()
            if (securityManager != null) {
                securityManager.checkWrite(fd)
                stream = null
            } else {
                stream = FileOutputStream(fd)
            }
        }
        val exception = result.exceptionOrNull()
        if(exception!=null){
            LogUtils.log("checkWrite failure", null)
            readOnly = true
        }
        // The stream and descriptor are closed separately, so a failure closing one still lets the
        // other close, and close errors do not change the result.
        runCatching { stream?.close() }
        runCatching { openedDescriptor?.close() }
        return readOnly
    }

    fun closeDocument(){
        viewModel.isSelectionMode = true
        // With no loaded document there is nothing to save, so it goes straight to
        // onCloseRequested.
        if(mDataBind.pdfView.pdfFile!=null){
            if (!AnnotationDefaults.autoSaveEnabled && !AnnotationDefaults.debugMode){
                mDataBind.pdfView.animationManager.stopAll()
                mDataBind.pdfView.cancelLoadTask()
                viewModel.updateLayoutFor(mDataBind.pdfView.pdfFile,currentFile)
            }else if (isReadOnly()){
                val dialog = ClosePermissionDialog()
                val g = PdfSupplier(this,1)
                val h0 = PdfSupplier(this,2)
                val a = PdfSupplier(this,3)
                dialog.copyListener = g
                dialog.cancelListener = h0
                dialog.closeListener = a
                dialog.show(supportFragmentManager, "closePermissionDialog")
            }else{
                // storeFile is launched without waiting for it, so the layout update and close
                // continue while it runs.
                currentFile?.let { viewModel.viewModelScope.launch { storeFile(it) } }
                mDataBind.pdfView.animationManager.stopAll()
                mDataBind.pdfView.cancelLoadTask()
                viewModel.updateLayoutFor(mDataBind.pdfView.pdfFile,currentFile)
            }
        }else{
            onCloseRequested()
        }
    }

    fun updateHeaderVisibility() {
        if (headerHidden) {
            ViewUtils.hide(headerBinding.root)
            ViewUtils.invisible(mDataBind.baseVwLine)
            // A 50dp top padding is applied while the header is hidden and removed when it shows
            // again.
            mDataBind.root.setPadding(0,ScreenUtils.dpToPxInt(50),0,0)
        } else {
            ViewUtils.show(headerBinding.root)
            ViewUtils.show(mDataBind.baseVwLine)
            mDataBind.root.setPadding(0,0,0,0)
        }
    }

    fun setupPdfView(password: String) {
        val appCompatActivity = mDataBind.pdfView
        val appCompatActivity2 = currentFile
        // This publishes the view and file that onConfigurationChanged's AI branch reads back.
        aiViewModel.pdfView = appCompatActivity
        aiViewModel.fileTable = appCompatActivity2
        mDataBind.itemPassword.apply {
            unlockText.setOnClickListener(PdfMenuClickListener(this@PdfActivity, 5))
            // The password listeners are attached again on each call, including retries with a new
            // password.
            passwordInput.addTextChangedListener(MultiTextWatcher(0, this@PdfActivity))
            passwordInput.setOnEditorActionListener(EditorActionListener(2, this@PdfActivity))
            visibilityToggle.setOnClickListener(PdfMenuClickListener(this@PdfActivity, 6))
        }
        viewModel.postStatus(true)
        appCompatActivity.setOnOpenModelListener(this)
        appCompatActivity.setLicense("YOUR_PDF_LICENSE_KEY")

        val fromMode = DocumentLoader(appCompatActivity2?.path,appCompatActivity2?.uri,appCompatActivity)
        fromMode.thumbnailMode=toolManager.modes[0] as AnnotationMode
        fromMode.overlayMode=toolManager.modes[0] as AnnotationMode
        fromMode.annotationFilter=PdfActivityCallbacks(this)
        fromMode.colorMode=PdfActivityCallbacks(this)
        fromMode.renderer=PdfActivityCallbacks(this)
        fromMode.textSelectionListener=PdfActivityCallbacks(this)
        fromMode.loadListener=PdfActivityCallbacks(this)
        // Restore the last reading position
        val defaultPage = viewModel.pdfInfo?.history?:0
        val offsetX = viewModel.pdfInfo?.historyX?:0f
        val offsetY = viewModel.pdfInfo?.historyY?:0f
        val zoom = viewModel.pdfInfo?.historyZoom?:1f
        val width = viewModel.pdfInfo?.historyWidth?:0
        val height = viewModel.pdfInfo?.historyHeight?:0
        fromMode.startPage=defaultPage
        fromMode.xOffset=offsetX
        fromMode.yOffset=offsetY
        fromMode.spacingX = width
        fromMode.spacingY = height
        fromMode.zoom=zoom
        fromMode.pageLayout=PdfActivityCallbacks(this)
        fromMode.doubleTapZoom=true //是否双击放大
        fromMode.fitPolicy=FitMode.WIDTH
        fromMode.scrollHandleEnabled=true
        // Orientation comes from the "setting" preferences and defaults to vertical scrolling.
        fromMode.horizontal=getSharedPreferences("setting", MODE_PRIVATE).getBoolean("pdfViewOrientation",false)
        fromMode.fitEachPage=false
        fromMode.spacing=12
        fromMode.password=password
        fromMode.removeTrailMark=false
        fromMode.seekBarHandle = PdfSeekBar(this)
        fromMode.autoSpacing=false
        fromMode.pageSnap=false
        fromMode.activityCallback=this
        fromMode.pageListener=this
        // Every option must be set before this call, because loading starts with the values
        // present at that point.
        fromMode.loadDocument()

    }

    fun openEditModel(onOpened: (() -> Unit)?) {
        if (!editModeActive) {
            return
        }
        // A mode that is already current only gets the callback, and the header is left unchanged.
        if (toolManager.currentMode != null) {
            onOpened?.invoke()
            return
        }
        if (!headerHidden) {
            updateHeaderVisibility()
        }
        val modes = toolManager.modes
        if (modes[0] == toolManager.currentMode) {
            onOpened?.invoke()
        } else {
            if (toolManager.currentMode == null) {
                val textEditState = AnnotationHolder.state
                // The current text-editing flag is stored in savedMode before editing is turned
                // off, so it can be restored later.
                toolManager.savedMode = textEditState.editing
                textEditState.setEditing(false)
                LogUtils.log("changeMode  ${toolManager.savedMode}", null)
            }
            // modeReady stays false until the coroutine finishes switching modes. That coroutine
            // also receives onOpened.
            toolManager.modeReady = false
            val scope = ActivityHolder.currentScope()
            scope?.launch { PageModelCoroutine(toolManager, onOpened, null).invokeSuspend(Unit) }
        }
        val header = headerBinding
        // Hiding the divider is what closeWithPrompt later reads as being in edit mode.
        ViewUtils.hide(header.divider)
        ViewUtils.show(header.pageBar)
        val isWide = ScreenUtils.getWindowWidth(this) > ScreenUtils.dpToPxInt(600)
        ViewUtils.setVisible(header.toolList, isWide)
        val gpEditModel = header.groupNormal
        ViewUtils.setVisible(gpEditModel, !isWide)
        ViewUtils.invisible(header.pageCountText)
        // One listener serves every view referenced by the narrow-layout group.
        val clickListener = DispatchingClickListener(3, this, header)
        for (id in gpEditModel.referencedIds) {
            gpEditModel.rootView.findViewById<View>(id).setOnClickListener(clickListener)
        }
        ViewUtils.setVisible(header.groupSearch, isWide)
        header.titleText.text = ResourceUtils.getString(R.string.annotate)
        LogUtils.log("openEditModel", null)
    }

    companion object {
        /** Read by ProviderFactory(11), which only needs this class loaded. */
        val state = Unit
    }
}

/** The activity's FileViewModel, as its callers name it. */
val PdfActivity.viewModel: FileViewModel get() = getViewModel()
