/*
 * Dispatches clicks on the PDF screen by the action code fixed at construction, reading and
 * writing the activity's shared view model and the shared ThumbnailHolder. Search navigation moves
 * the highlighted rect in ThumbnailHolder through the rects of its search hits, and jumps pages
 * when the new hit is on another page. Other actions open search, bookmarks or AI chat through
 * ActivityHolder, or close them instead when they are already running. Several actions first reset
 * search state and reload the pages.
 */
package app.callbacks2

import android.content.res.Configuration
import android.graphics.RectF
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.action2.OcrAction
import app.activity.ActivityHolder
import app.base2.AppContext
import app.ellipsize.PdfMoreMenuPopup
import app.font.model.SearchText
import app.pdf.edit.AnnotationHolder
import app.pdf.edit.ThumbnailHolder
import app.util3.ResourceUtils
import app.util3.saveBundle
import app.util3.startActivity2
import app.util3.startActivityWithBundle
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.AiActivity
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.viewModel
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.aichat.view.AskAiDialog

/**
 * PDF页面点击监听器
 * 按 action 分发：搜索结果切换、搜索、密码输入、AI聊天、更多菜单、书签、OCR
 */
class PdfMenuClickListener(private val activity: PdfActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // 下一个搜索结果
            0 -> selectNextResult()

            // 带入搜索框文字打开搜索页
            1 -> openSearchWithText()

            // 重置共享状态
            2 -> resetState()

            3 -> switchMode()

            4 -> updateView()

            // 密码输入完成，打开文档
            5 -> submitPassword()

            // 切换密码可见性（明文/密文）
            6 -> togglePasswordVisibility()

            // 打开/关闭AI聊天
            7 -> askAi()

            // 打开/关闭搜索页
            8 -> toggleSearch()

            // 更多菜单
            9 -> showMoreMenu(view)

            // 打开书签页
            10 -> openBookmarks()

            // OCR
            11 -> openOcr()

            // 带入搜索框文字打开搜索页
            12 -> openSearchWithText()

            // 上一个搜索结果
            else -> selectPreviousResult()
        }
    }

    /**
     * Rects are compared with ==, which is RectF value equality, so the holder's rect must equal
     * one of the hit rects. If none matches, neither the highlight nor the selection changes.
     */
    private fun selectNextResult() {
        val viewModel = activity.sharedViewModel
        val holder = ThumbnailHolder.sharedThumbnailHolder

        val currentRect = holder.rect
        val searchTexts = holder.searchTexts

        var previousText: SearchText? = null
        var previousRect: RectF? = null

        // 倒序遍历，命中当前高亮区域时取其后的一个结果
        for (searchText in searchTexts.reversed()) {
            val rects = searchText.rects
            if (!rects.isNullOrEmpty()) {
                for (rect in rects.reversed()) {
                    // Example: hit A on page 1 has rects r1 and r2, hit B on page 2 has r3, and r2
                    // is current. Walking backwards, r3 is remembered first, then r2 matches, so
                    // the highlight becomes r3, the selection becomes B, and the view jumps to
                    // page 2.
                    if (rect == currentRect) {
                        // When the first rect visited matches (the last hit overall), nothing is
                        // remembered yet, so the current rect and its hit are kept.
                        val nextRect = previousRect ?: currentRect
                        val nextText = previousText ?: searchText
                        holder.rect = nextRect
                        viewModel.selectionState.value = nextText
                        if (searchText.page != nextText.page) {
                            viewModel.pdfView?.jumpTo(nextText.page, false)
                        }
                        return
                    }
                    // These hold the last visited rect, which in reverse order is the next one in
                    // reading order.
                    previousText = searchText
                    previousRect = rect
                }
            }
        }
    }

    private fun openSearchWithText() {
        val binding = activity.mDataBind
        val word = binding.pdfHeader.searchBinding.tvSearch.text.toString()
        val bundle = Bundle()
        bundle.putString("FindInPdf", word)
        activity.startActivityWithBundle(PdfSearchActivity::class.java, bundle)
    }

    private fun resetState() {
        activity.sharedViewModel.reset(true)
    }

    private fun switchMode() {
        activity.closeWithPrompt(false)
    }

    private fun updateView() {
        activity.openEditModel(null)
    }

    private fun submitPassword() {
        val password = activity.mDataBind.itemPassword.passwordInput.text.toString()
        if (password.isNotEmpty()) {
            activity.setupPdfView(password)
        }
    }

    private fun togglePasswordVisibility() {
        val binding = activity.mDataBind
        binding.itemPassword.visibilityToggle.isSelected = !binding.itemPassword.visibilityToggle.isSelected
        // The selection is saved here and restored after the transformation method is swapped, so
        // the cursor stays where the user left it.
        val start = binding.itemPassword.passwordInput.selectionStart
        val end = binding.itemPassword.passwordInput.selectionEnd
        if (binding.itemPassword.visibilityToggle.isSelected) {
            binding.itemPassword.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.itemPassword.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        binding.itemPassword.passwordInput.setSelection(start, end)
    }

    private fun askAi() {
        val binding = activity.mDataBind
        // While the search screen runs, the shared view model is reset with false and the pages
        // are reloaded before the AI chat is toggled. The search activity itself stays open.
        if (ActivityHolder.isRunning(PdfSearchActivity::class.java)) {
            activity.sharedViewModel.reset(false)
            binding.pdfView.loadPages()
        }

        val aiViewModel = activity.aiViewModel
        val dialog = aiViewModel.settings.askAiDialog
        // Works as a toggle: a showing dialog is dismissed. Otherwise finishIfRunning closes a
        // running AiActivity, and its true result ends the click there.
        if (dialog != null && dialog.dialog.isShow()) {
            dialog.dismiss()
        } else if (!ActivityHolder.finishIfRunning(AiActivity::class.java)) {
            val pdfView = aiViewModel.pdfView
            val table = aiViewModel.fileTable
            // Nothing opens unless the AI view model has both a PdfView and a file table, and that
            // PdfView's file has a loaded document.
            if (pdfView != null && table != null) {
                val settings = aiViewModel.settings
                if (pdfView.pdfFile?.document != null) {
                    val nightMode = app.font.charset.PdfUtils.getPdfColorMode(AppContext.get()).code
                    // A change of PDF color mode since the last open drops cachedInfo and sets
                    // ready to false and refresh to true. The new mode is then recorded, so a
                    // later open with the same mode skips this step.
                    if (settings.lastNightMode != nightMode) {
                        settings.cachedInfo = null
                        settings.ready = false
                        settings.refresh = true
                        settings.lastNightMode = nightMode
                    }

                    val configuration = AppContext.get().resources.configuration
                    val isTablet = (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

                    // 手机屏幕以底部弹窗展示，否则打开独立的 AI 页面
                    if (!isTablet && ActivityHolder.currentActivity()?.javaClass != null) {
                        // This early return also skips the saveBundle call below.
                        if (ActivityHolder.currentActivity()?.supportFragmentManager == null ||
                            ActivityHolder.isRunning(AiActivity::class.java)) return

                        val existingDialog = settings.askAiDialog
                        // A new dialog is created only when none is showing. It is stored in
                        // settings so the next click can find and dismiss it.
                        if (existingDialog == null || !existingDialog.dialog.isShow()) {
                            val docInfo = pdfView.pdfFile?.document
                            val newDialog = AskAiDialog(settings, pdfView, docInfo!!, table)
                            settings.askAiDialog = newDialog
                            val fragmentActivity = ActivityHolder.currentActivity()!!
                            fragmentActivity.supportFragmentManager
                            newDialog.show()
                        }
                    } else {
                        // Any dialog left over from the phone layout is dismissed and forgotten
                        // before AiActivity starts from the current activity.
                        settings.askAiDialog?.dismiss()
                        settings.askAiDialog = null
                        ActivityHolder.currentActivity()?.startActivity2(AiActivity::class.java)
                    }
                    saveBundle("ai_chat", null)
                }
            }
        }
    }

    private fun toggleSearch() {
        // Ignored unless the activity's editModeActive flag is set. The more menu and OCR use the
        // same guard, and bookmarks checks the same flag first.
        if (!activity.editModeActive) return

        val binding = activity.mDataBind
        val viewModel = activity.sharedViewModel
        // Works as a toggle: a running search screen is closed after the shared view model is
        // reset and the pages are reloaded. Otherwise the PdfView is stored in the shared view
        // model before PdfSearchActivity starts.
        if (ActivityHolder.isRunning(PdfSearchActivity::class.java)) {
            viewModel.reset(false)
            binding.pdfView.loadPages()
            ActivityHolder.finishIfRunning(PdfSearchActivity::class.java)
        } else {
            viewModel.pdfView = binding.pdfView
            activity.startActivity2(PdfSearchActivity::class.java)
            saveBundle("pdfView_search", null)
        }
    }

    private fun showMoreMenu(view: View) {
        if (!activity.editModeActive) return

        val popup = PdfMoreMenuPopup(activity, activity.activityHelper)
        // currentFile must be non-null, or the !! throws. The subtitle is the "modified" string, a
        // space, then the file time formatted by the activity's dateFormat.
        val title = activity.currentFile!!.name
        val time = ResourceUtils.getString(R.string.modified) + " " + activity.dateFormat.format(activity.currentFile!!.time)
        val showOcr = activity.toolManager.currentMode == null
        val listener = PdfActivityCallback(activity, 8)

        popup.title = title
        popup.subtitle = time
        val items = popup.items
        val ocrItem = popup.controller
        // The OCR entry, held by the popup as controller, is listed only while the tool manager
        // has no current mode. The adapter is refreshed after the list changes.
        if (showOcr) {
            items.add(ocrItem)
        } else {
            items.remove(ocrItem)
        }
        popup.adapter.notifyDataSetChanged()

        val binding = popup.binding
        binding.tvTitle.text = title
        binding.tvSubtitle.text = time
        popup.onModeChanged = listener

        popup.showAsDropDown(view)
    }

    private fun openBookmarks() {
        // The conditions short-circuit in order. Outside edit mode nothing happens. A running
        // BookmarksActivity is finished, which turns the click into a close. Only after that is a
        // loaded pdfFile required.
        if (activity.editModeActive &&
            !ActivityHolder.finishIfRunning(BookmarksActivity::class.java) &&
            activity.mDataBind.pdfView.pdfFile != null
        ) {
            val binding = activity.mDataBind
            val viewModel = activity.sharedViewModel
            if (ActivityHolder.isRunning(PdfSearchActivity::class.java)) {
                viewModel.reset(false)
                binding.pdfView.loadPages()
            }
            viewModel.pdfView = binding.pdfView

            // The annotation fields of the shared view model are cleared and modified is reset
            // before BookmarksActivity starts with the current file as its table.
            viewModel.currentTable = activity.currentFile
            viewModel.annotationState.value = null
            viewModel.modified = false
            viewModel.annotation = null

            activity.startActivity2(BookmarksActivity::class.java)
        }
    }

    private fun openOcr() {
        if (!activity.editModeActive) return

        val viewModel = activity.viewModel
        val file = activity.currentFile!!
        val pdfView = activity.mDataBind.pdfView
        // currentFile must be non-null here, or the !! throws.
        viewModel.openPdfView(OcrAction(), file, activity, pdfView)
    }

    /**
     * Mirror of selectNextResult that walks forward, so the remembered rect is the one before the
     * match in reading order.
     */
    private fun selectPreviousResult() {
        val viewModel = activity.sharedViewModel
        val holder = ThumbnailHolder.sharedThumbnailHolder

        var currentRect = holder.rect

        var previousText: SearchText? = null
        var previousRect: RectF? = null

        // 顺序遍历，命中当前高亮区域时取其前一个结果，跨页时跳转
        for (searchText in holder.searchTexts) {
            val rects = searchText.rects
            if (!rects.isNullOrEmpty()) {
                for (rect in rects) {
                    if (rect == currentRect) {
                        if (previousRect != null) {
                            currentRect = previousRect
                        }
                        // previousText is still null only when the very first rect matched. In
                        // that case the first hit stays selected and the rect is unchanged.
                        if (previousText == null) {
                            previousText = searchText
                        }
                        holder.rect = currentRect
                        viewModel.selectionState.value = previousText

                        // Example: hit A is on page 1 with rects r1 and r2, hit B is on page 2
                        // with r3, and r3 is current. r2 is remembered, then r3 matches, so the
                        // highlight becomes r2, the selection becomes A, and the view jumps to
                        // page 1.
                        val currentPage = searchText.page
                        val targetPage = previousText.page
                        if (currentPage != targetPage) {
                            viewModel.pdfView?.jumpTo(targetPage, false)
                        }
                        return
                    }
                    previousText = searchText
                    previousRect = rect
                }
            }
        }
    }
}
