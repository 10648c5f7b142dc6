/*
 * Routes results delivered to PdfActivity into viewer updates, chosen by the kind fixed at
 * construction. These cover page jumps with annotation re-selection, search results, header tints,
 * the page-index fade, tool actions, document disposal, and opening a file with an auto-save
 * check. Any other kind opens through the view model. Each branch casts the untyped argument to
 * what it expects, so a mismatched argument type throws ClassCastException. Most branches act on
 * activity.mDataBind.pdfView and activity.sharedViewModel, and heavier work is posted to
 * BackgroundThread as a task.
 */
package app.callbacks2

import android.content.res.ColorStateList
import android.view.animation.DecelerateInterpolator
import app.action2.OcrAction
import app.action2.PdfViewSettingsAction
import app.action2.GoToPageAction
import app.action2.ToolAction
import app.docs.FileStorage
import app.document.EditorViewModel
import app.document.FileViewModel
import app.font.charset.PageLayout
import app.font.model.SearchText
import app.activity.ActivityHolder
import app.util3.Logger2
import app.markup.EditStateHolder
import app.markup.MarkupTask
import app.pdf.edit.ThumbnailHolder
import app.pdf.load.BackgroundThread
import app.pdf.load.DisposeDocumentTask
import com.ralvalor.pdf.view.applyTheme
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.getColor3
import app.util3.toJson
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import app.font.charset.InkColor
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File

class PdfActivityCallback(val activity: PdfActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null position leaves the viewer untouched.
                val position = arg as Int?
                if (position != null) {
                    activity.sharedViewModel.let {
                        // Recycling runs before jumpTo, so pages shown after the jump are not
                        // taken from the cache built before the change.
                        if (it.modified) {
                            // 清除原有的预览图
                            activity.mDataBind.pdfView.cacheManager.recycle()
                        }
                        activity.mDataBind.pdfView.jumpTo(position, false)

                        // With a pending annotation, the shared EditStateHolder is pointed at this
                        // viewer and the annotation's page is selected. Only then is MarkupTask
                        // posted, receiving annotationKey as annotId and annotationId as pageId.
                        it.annotation?.let { annotation ->
                            val manager = EditStateHolder.instance
                            val viewer = activity.mDataBind.pdfView
                            manager.pdfView = viewer
                            viewer.setSelectPage(annotation.pageIndex)
                            val annotId = annotation.annotationKey
                            val pageId = annotation.annotationId
                            BackgroundThread.post(MarkupTask(manager, annotId, pageId, viewer))
                        }
                    }
                }
            }
            1 -> {
                // Unchecked generic cast; only the element types' later use can fail.
                val arg = arg as Map<*, List<SearchText>>
                val activity1 = ActivityHolder.currentActivity()
                // Exact class comparison, so only PdfSearchActivity itself on top counts.
                val isSearchOnTop =
                    activity1?.javaClass == PdfSearchActivity::class.java
                val viewModel = activity.sharedViewModel
                // Search texts are replaced, not merged: the list is cleared and then refilled
                // from every map value in iteration order. The header shows the first hit's
                // searchTarget, or null when there are no hits.
                if (viewModel.selectionState.value != null || isSearchOnTop) {
                    val instance = ThumbnailHolder.sharedThumbnailHolder
                    instance.searchTexts.clear()
                    val searchTexts = instance.searchTexts
                    searchTexts.addAll(arg.values.flatten())
                    activity.mDataBind.pdfHeader.searchBinding.tvSearch.text =
                        searchTexts.firstOrNull()?.searchTarget
                }
                if (isSearchOnTop) {
                    // Any exception from reading render ranges or loading pages is swallowed here.
                    runCatching {
                        val renderRanges =
                            activity.mDataBind.pdfView.pageLoader.getVisibleRenderRanges(false)
                        val pages = renderRanges.map { it.page }
                        val progress = viewModel.progressState.value
                        // Pages reload when progressState's first element is among the visible
                        // pages, or when nothing is selected. For example, visible pages [3, 4]
                        // with progress (4, x) reload, while progress (7, x) with an active
                        // selection does not.
                        if (pages.contains((progress as Pair<*, *>?)?.first) || viewModel.selectionState.value == null) {
                            LogUtils.log("loadPages ", null)
                            activity.mDataBind.pdfView.loadPages()
                        }
                    }
                }
            }
            2 -> {
                val searchText = arg as SearchText?
                activity.onSearchResult(searchText)
            }
            3 -> {
                // The argument is cast but not used; the tints are recomputed from EditorViewModel
                // each time.
                arg as Int?
                val viewModel = activity.sharedViewModel
                // hasFlag(1), hasFlag(4) and hasFlag(8) drive the search, bookmarks and AI tints
                // respectively.
                activity.mDataBind.pdfHeader.vwRight.backgroundTintList =
                    ColorStateList.valueOf(if (EditorViewModel.hasFlag(1)) getColor3(R.color.text_color_select) else getColor3(R.color.text_sub_color))
                activity.mDataBind.pdfHeader.vwBottom.backgroundTintList =
                    ColorStateList.valueOf(if (EditorViewModel.hasFlag(4)) getColor3(R.color.text_color_select) else getColor3(R.color.text_sub_color))
                activity.mDataBind.pdfHeader.vwTop.backgroundTintList =
                    ColorStateList.valueOf(if (EditorViewModel.hasFlag(8)) getColor3(R.color.text_color_select) else getColor3(R.color.text_sub_color))
            }
            4 -> {
                // The argument is cast but not used. The index label fades to alpha 0 over 1000 ms
                // on a decelerating curve of factor 2, and it stays in the layout.
                arg as Int?
                // 隐藏
                activity.mDataBind.pdfPageIndex.animate().alpha(0f)
                    .setDuration(1000).setInterpolator(DecelerateInterpolator(2f)).start()
            }
            5 -> {
                // pair.first must be a ToolAction; any ToolAction other than the three handled
                // below does nothing.
                val pair = arg as Pair<*, *>
                val action = pair.first as ToolAction
                when (action) {
                    is PdfViewSettingsAction -> {
                        val viewer = activity.mDataBind.pdfView
                        // pair.second must be non-null or !! throws; a value that is not a Pair
                        // makes this action a no-op.
                        val pair1 = pair.second!! as? Pair<*, *>
                        pair1?.let {
                            when (it.first) {
                                // Setting 0 picks the layout: true gives horizontal continuous and
                                // false gives vertical continuous. The choice is saved as
                                // pdfViewOrientation in the "setting" preferences with a
                                // synchronous commit.
                                0 -> if (it.second as Boolean) {
                                    viewer.setLoadViewMode(PageLayout.HORIZONTAL_CONT)
                                    val editor = viewer.context.getSharedPreferences("setting", 0).edit()
                                    editor.putBoolean("pdfViewOrientation", true)
                                    editor.commit()
                                } else {
                                    viewer.setLoadViewMode(PageLayout.VERTICAL_CONT)
                                    val editor = viewer.context.getSharedPreferences("setting", 0).edit()
                                    editor.putBoolean("pdfViewOrientation", false)
                                    editor.commit()
                                }
                                1 -> {
                                    // Setting 1 applies an InkColor theme and then recycles the
                                    // passive cache; any other setting code is ignored.
                                    val theme = it.second as InkColor
                                    viewer.applyTheme(theme)
                                    viewer.recyclePassiveCache()
                                }
                                else -> {}
                            }
                        }
                    }

                    is GoToPageAction -> {
                        val viewer = activity.mDataBind.pdfView
                        viewer.jumpTo(pair.second as Int, false)
                    }

                    is OcrAction -> {
                        // The Boolean in pair.second turns the tool manager on or off.
                        activity.toolManager.setEnabled(pair.second as Boolean)
                    }
                }
            }

            6 -> {
                // The argument is cast but not used.
                arg as Boolean?
                val file = activity.mDataBind.pdfView.pdfFile
                val viewer = activity.mDataBind.pdfView
                val path = activity.currentFile?.path
                val uri = activity.currentFile?.uri
                // Disposal needs a loaded document with a loader. Animations are stopped and the
                // load task cancelled before DisposeDocumentTask gets the file, viewer, path, uri
                // and document. With nothing loaded, the viewer's activity callback is told
                // directly that closing was requested.
                if (file?.loader != null && viewer != null && viewer.pdfFile != null) {
                    Logger2.log("doInBackground dispose")
                    viewer.animationManager.stopAll()
                    viewer.cancelLoadTask()
                    BackgroundThread.post(
                        DisposeDocumentTask(
                            file,
                            viewer,
                            path,
                            uri,
                            viewer.pdfFile.document
                        )
                    )
                } else if (viewer != null) {
                    (viewer.pageEventHolder.activityCallback as pdf.annotate.note.PdfActivityCallback?)?.onCloseRequested()
                }
            }

            7 -> {
                val table = arg as FileTable
                LogUtils.log("openFile " + table.toJson(), null)
                // currentFile is set before the auto-save check, and the later fallback branch
                // depends on it.
                activity.currentFile = table
                // For a file with id 42 this checks rootDir/autoSave/42.pdf.
                val dir = FileStorage.rootDir + File.separator + "autoSave"
                val fileName = "${activity.currentFile!!.id}.pdf"
                val file = File(dir, fileName)
                // 存在自动保存的文件时弹出提示
                if (file.exists()) {
                    val dialog = TextDialog()
                    dialog.setTexts(
                        ResourceUtils.getString(R.string.auto_save_title),
                        ResourceUtils.getString(R.string.auto_save_sub),
                        ResourceUtils.getString(R.string.auto_save_ok),
                        ResourceUtils.getString(R.string.auto_save_cancel)
                    )
                    // Confirm and cancel both get an AutoSaveAction for the same file, told apart
                    // by kind 0 and 1.
                    dialog.onConfirm = AutoSaveAction(activity, file, 0)
                    dialog.onCancel = AutoSaveAction(activity, file, 1)
                    dialog.show(activity)
                } else {
                    // Without an auto-save file, the viewer is set up straight away with no
                    // prompt.
                    activity.setupPdfView("")
                }
            }

            else -> {
                // Requires currentFile to be set, as kind 7 does; otherwise !! throws
                // NullPointerException.
                val action = arg as ToolAction
                val viewModel = activity.getViewModel()
                val file = activity.currentFile!!
                val viewer = activity.mDataBind.pdfView
                viewModel.openPdfView(action, file, activity, viewer)
            }
        }
    }

}
