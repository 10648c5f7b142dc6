/*
 * Routes many small callbacks through one function object, so a single class can serve as a
 * LiveData observer body, a click or menu handler, a view-holder binder, a progress relay or a
 * suspend lambda. The constructor stores a case number and two opaque arguments, and invoke casts
 * those arguments and its parameter back to the types that case expects. Case 0 builds a case 1
 * dispatcher and hands it to a WorkManager observer, so the two run in that order for one file id.
 * Cases 8 to 10 start a suspend call in the caller's continuation and return its outcome instead
 * of Unit.
 */
package app.document

import app.event2.MessageEvent
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.action2.ToolAction
import app.action2.applySelection
import com.drake.brv.BindingAdapter
import app.annotation.RecentFilesFragment
import org.greenrobot.eventbus.EventBus
import app.db.dao.BookMarkDao
import app.db.dao.FileRepository
import app.docs.processFiles
import app.dormeno.PdfEditBase
import app.activity.ActivityHolder
import app.model.BookMark
import app.pdf.model.PopUpSortBean
import app.progress.ProgressCallback
import app.util3.ResourceUtils
import app.util3.FileOperations
import app.util3.BookMarkDaoUtils.upsertBookMark
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.util3.ViewUtils.hide as hideView
import app.util3.saveBundle as logEvent
import app.util3.ViewUtils.setVisible
import app.util3.ViewUtils.show as showView
import app.util3.startActivityWithBundle
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.aichat.action.ActionKt.getAction
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemLeftChatBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemRightChatBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Callers must pair each case number with arguments of the exact types that branch casts to; a
 * mismatch fails with a ClassCastException only when invoke runs, not at construction.
 */
class ActionDispatcher : (Any?) -> Any? {
    /**
     * Values 0 to 14 select their own branch, and any other value falls through to the page-jump
     * branch.
     */
    val caseIndex: Int
    val arg1: Any?
    val arg2: Any?

    constructor(
        caseIndex: Int,
        arg1: Any?,
        arg2: Any?
    ) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
    }

    // 9
    constructor(
        repository: FileRepository,
        sourceDir: String,
        sort: PopUpSortBean
    ) {
        // Fixed to case 9, where arg1 must be the repository and arg2 the folder path.
        this.caseIndex = 9
        this.arg1 = repository
        this.arg2 = sourceDir
    }

    /**
     * Every case returns Unit except 8, 9 and 10, which return either the suspend call's value or
     * the coroutine-suspended marker.
     */
    override fun invoke(param: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val viewModel = arg1 as FileViewModel
                val activity = arg2 as PdfActivity
                // The parameter is a file id whose string form names the unique work, so id 42 is
                // looked up as work "42"; any non-Long value just clears the status.
                if (param is Long) {
                    val workLiveData = WorkManager.getInstance(activity)
                        .getWorkInfosForUniqueWorkLiveData(param.toString())
                    // The same view model and id go into a case 1 dispatcher, and the observation
                    // is bound to the activity's lifecycle.
                    val dispatcher = ActionDispatcher(1, viewModel, param)
                    workLiveData.observe(activity, LambdaObserver(0, dispatcher))
                }else{
                    viewModel.postStatus(false)
                }
            }

            1 -> {
                val workInfos = param as List<*>?
                val viewModel = arg1 as FileViewModel
                // A null or empty list means no work exists under that name, so the status is
                // cleared rather than left pending.
                if (workInfos == null || workInfos.isEmpty()) {
                    viewModel.postStatus(false)
                }else {
                    // Only the first WorkInfo is read, since unique work keeps at most one chain
                    // under a name.
                    val workState = (workInfos.first() as WorkInfo).state
                    // While the work is still enqueued or running nothing is posted; any finished
                    // state clears the status, and only SUCCEEDED goes on to load the PDF info for
                    // the id.
                    if (workState.isFinished) {
                        viewModel.postStatus(false)
                        if (workState == WorkInfo.State.SUCCEEDED) {
                            val fileId = arg2 as Long
                            viewModel.viewModelScope.launch {
                                pdfInfoLoader(fileId, viewModel)
                            }
                        }
                    }
                }
            }

            2 -> {
                val viewModel = arg1 as FileViewModel
                val toolAction = arg2 as ToolAction
                // The action and its result are posted together so an observer can tell which
                // operation the value belongs to.
                viewModel.operationLiveData.value = Pair(toolAction, param)
            }

            3 -> {
                val itemAction = param as ToolAction
                val activity = arg1 as FolderActivity
                val fileTable = arg2 as FileTable
                // The one tapped record is wrapped in a single-item list so the same bulk action
                // path handles it.
                activity.getViewModel().runItemAction(
                    itemAction,
                    listOf(fileTable),
                    activity
                )
            }

            4 -> {
                val index = param as Int
                val activity = arg1 as FolderActivity
                val fileUris = arg2 as List<Parcelable>
                // Choice 0 opens the import screen and any other choice opens the convert-to-PDF
                // screen; both get the same bundle of the shared URIs plus the current folder.
                if (index == 0) {
                    val bundle = Bundle()
                    val fileTable = activity.folderFile
                    // Outside a folder the "fileTable" key is simply absent from the bundle.
                    if (fileTable != null) {
                        bundle.putParcelable("fileTable", fileTable)
                    }
                    bundle.putParcelableArrayList(Intent.EXTRA_STREAM, ArrayList(fileUris))
                    activity.startActivityWithBundle(FileImportActivity::class.java, bundle)
                } else {
                    val bundle = Bundle()
                    val fileTable = activity.folderFile
                    if (fileTable != null) {
                        bundle.putParcelable("fileTable", fileTable)
                    }
                    bundle.putParcelableArrayList(Intent.EXTRA_STREAM, ArrayList(fileUris))
                    activity.startActivityWithBundle(FileToPdfActivity::class.java, bundle)
                }
            }

            5 -> {
                val tool = param as PdfEditBase
                val binding = arg1 as ActivityPdfHeaderBinding
                val activity = arg2 as PdfActivity
                // The header shows the tool's name, then the view switches mode before the tool
                // manager hears of the change.
                binding.pageNumberText.text = tool.toolName
                activity.mDataBind.pdfView.setPdfMode(tool.pdfMode)
                activity.toolManager.onToolChanged(tool)
            }

            6 -> {
                // arg1 holds the files just put back, and each is removed from the trash list by
                // identity.
                val files = arg1 as List<FileTable>
                val activity = arg2 as TrashActivity
                for (file in files) {
                    activity.trashAdapter.remove(file)
                }
                activity.refreshSelectionTitle()
                // The title and REFRESH_ALL come only after every put-back file is removed, so
                // listeners see the final list.
                EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
            }

            7 -> {
                // The parameter is the holder being bound; only the right and left chat layouts
                // are handled, and any other view type is left untouched.
                val clickScope = param as BindingAdapter.BindingViewHolder
                val bean = clickScope.getModel<ChatMessage>()
                val viewType = clickScope.itemViewType
                if (viewType == R.layout.item_right_chat) {
                    // The binding is created once per holder and cached on it.
                    val cached = clickScope.viewBinding
                    val binding: ItemRightChatBinding
                    if (cached == null) {
                        // The static bind(View) method is found by reflection and its result is
                        // stored on the holder, so later binds of the same holder reuse it.
                        binding = ItemRightChatBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, clickScope.itemView) as ItemRightChatBinding
                        clickScope.viewBinding = binding
                    } else {
                        binding = cached as ItemRightChatBinding
                    }
                    binding.tvContent.text = bean.content
                    val checked = bean.checkModel
                    val icon = binding.ivIcon
                    // The check icon appears only in check mode, and its selected state mirrors
                    // the message's checked flag.
                    setVisible(icon, checked)
                    icon.isSelected = bean.checked
                } else if (viewType == R.layout.item_left_chat) {
                    val cached = clickScope.viewBinding
                    val binding: ItemLeftChatBinding
                    if (cached == null) {
                        binding = ItemLeftChatBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, clickScope.itemView) as ItemLeftChatBinding
                        clickScope.viewBinding = binding
                    } else {
                        binding = cached as ItemLeftChatBinding
                    }
                    run {
                        val checked = bean.checkModel
                        val icon = binding.selectImage
                        setVisible(icon, checked)
                        icon.isSelected = bean.checked
                    }
                    run {
                        // With no text and no action, the polling dots show instead of content.
                        // The check at 213 is the exact negation, so the dots and contentText
                        // never show together.
                        val emptyContent = bean.content.isEmpty() && bean.actionBean == null
                        setVisible(binding.dotPollingView, emptyContent)
                    }
                    // Either text or a pending action makes the message show content.
                    val hasContent = bean.content.isNotEmpty() || bean.actionBean != null
                    setVisible(binding.contentText, hasContent)
                    // All three suggestions start hidden so a recycled holder never keeps an
                    // earlier message's chips; only the text branch shows them again.
                    hideView(binding.suggestText1)
                    hideView(binding.suggestText2)
                    hideView(binding.suggestText3)
                    val hasEndContent = bean.endContent.isNotEmpty()
                    setVisible(binding.okText, hasEndContent)
                    // Exactly one of three states applies: an action message, a plain text
                    // message, or an empty one still waiting.
                    if (bean.actionBean != null) {
                        // An unknown action name gives null, leaving contentText empty.
                        val action = getAction(
                            bean.actionBean!!.name
                        )
                        binding.contentText.text = action?.formatConfirm(bean.actionBean!!)
                        // The button group shows while actionState is null and the status view
                        // once it is set, so they never show together.
                        setVisible(binding.buttonGroup, bean.actionState == null)
                        setVisible(binding.statusView, bean.actionState != null)

                        bean.actionState?.let {
                            binding.statusView.isSelected = it
                        }
                    } else if (bean.content.isNotEmpty()) {
                        // Only the first three suggestions get a slot; with five suggestions, the
                        // fourth and fifth are ignored.
                        bean.suggestActions.forEachIndexed { index, action ->
                            val actionText = ResourceUtils.getString(action.desc)
                            when (index) {
                                0 -> {
                                    binding.suggestText1.text = actionText
                                    showView(binding.suggestText1)
                                }
                                1 -> {
                                    binding.suggestText2.text = actionText
                                    showView(binding.suggestText2)
                                }
                                2 -> {
                                    binding.suggestText3.text = actionText
                                    showView(binding.suggestText3)
                                }
                            }
                        }
                        binding.contentText.text = bean.content
                        binding.okText.text = bean.endContent
                        hideView(binding.buttonGroup)
                        hideView(binding.statusView)
                    } else {
                        hideView(binding.statusView)
                        hideView(binding.buttonGroup)
                    }
                }
            }

            8 -> {
                val bookmarkDao = arg1 as BookMarkDao
                val bookMark = arg2 as BookMark

                // The upsert starts directly in the caller's continuation, so whoever invokes this
                // object with a Continuation gets either the result or the suspended marker, as
                // with a suspend lambda.
                return (suspend { bookmarkDao.upsertBookMark(bookMark) }).startCoroutineUninterceptedOrReturn(param as Continuation<Any?>)
            }

            9 -> {
                val continuation = param as Continuation<Any?>
                val sourceDir = arg2 as String
                val repository = arg1 as FileRepository
                // Same pattern as case 8, returning the recent-files result or the suspended
                // marker.
                return (suspend { FileOperations.getRecentFiles(repository, sourceDir) }).startCoroutineUninterceptedOrReturn(continuation)
            }

            10 -> {
                val continuation = param as Continuation<Any?>
                val file = arg2 as FileTable
                val repository = arg1 as FileRepository
                // Same pattern, marking the file as recently used.
                return (suspend { FileOperations.touchRecent(repository, file) }).startCoroutineUninterceptedOrReturn(continuation)
            }

            11 -> {
                val itemAction = param as ToolAction
                val activity = arg1 as RecentFilesFragment
                val fileTable = arg2 as FileTable
                val viewModel = activity.getViewModel()
                val mutableList = listOf(fileTable)
                // The context is taken before launching, so the export holds that context rather
                // than fetching it from the fragment later.
                val context = activity.requireContext()

                // Launched in the view model's scope, so the export is cancelled when that view
                // model is cleared rather than with the fragment's view.
                viewModel.viewModelScope.launch {
                    viewModel.exportSelected(itemAction, mutableList, context)
                }
            }

            12 -> {
                val value = param as Int
                val progress = arg2 as Ref.LongRef

                // The total is read from the shared LongRef on each call, so a later change to it
                // is seen; with element 500 and parameter 120 the callback gets (120, 500).
                val total = progress.element
                (arg1 as ProgressCallback).onProgress(value, total)
            }

            13 -> {
                val itemAction = param as ToolAction
                val activity = arg1 as AppCompatActivity
                val fileTable = arg2 as FileTable

                // Tied to the activity's lifecycle scope, so processing is cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    processFiles(itemAction, fileTable, activity)
                }
            }

            14 -> {
                val select = param as String
                // With no current scope the selection is dropped without running the callback.
                val scope = ActivityHolder.currentScope()
                if (scope != null) {
                    val callback = arg1 as ((Any?) -> Any?)?
                    val items = arg2 as List<*>?
                    scope.launch {
                        applySelection(callback, select, items)
                    }
                }
            }

            else -> {
                // The parameter is a 1-based page number as text: "3" passes index 2 to the arg1
                // callback and logs "pdfView_goPage" with the file name and page 2.
                val positionOrName = param as String
                val file2 = arg2 as FileTable


                // Empty text does nothing; text that is not a number throws in toInt, which
                // runCatching absorbs, so neither the jump nor the log happens.
                if (positionOrName.isNotEmpty()) {
                    runCatching {
                        val index = positionOrName.toInt() - 1
                        (arg1 as ((Int) -> Any?)?)?.invoke(index)
                        val bundle = Bundle()
                        bundle.putString("name", file2.name)
                        bundle.putInt("page", index)
                        logEvent("pdfView_goPage", bundle)
                    }
                }
            }
        }
        return Unit
    }
}
