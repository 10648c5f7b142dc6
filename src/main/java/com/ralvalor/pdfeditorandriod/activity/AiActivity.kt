/*
 * Hosts the AI chat panel as a full-screen page over the PDF held in a view model shared through
 * the application-wide ViewModelProvider. The view model is fetched during construction. initView
 * restyles the toolbar into a close label plus a right icon, then builds the panel only when the
 * viewer, its document and the file record are all present. It also picks soft-keyboard handling
 * by API level. On destroy the panel saves its state unless paused is true.
 */
package com.ralvalor.pdfeditorandriod.activity

import aichat.ui.AiChatPanel
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.base2.AppContext
import app.base2.BaseApplication
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogAskAiBottomBinding
import app.log.EdgeToEdgeHelper
import androidx.core.view.WindowInsetsAnimationCompat
import app.windowinsets.PauseObserver
import app.windowinsets.ImeAnimationCallback
import app.windowinsets.SoftInputLayoutListener
import app.windowinsets.isApi29OrLater
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.util3.ScreenUtils.dpToPxInt
import app.util3.getColor3
import app.util3.ResourceUtils
import util.hide
import util.invisible
import util.show
import app.document.AiChatViewModel
import app.callbacks2.SplitInfoCollector

class AiActivity :
    KndBaseDbActivity<DialogAskAiBottomBinding>() {

    /**
     * 从 BaseApplication 的 ViewModelProvider 获取共享的 VM
     */
    val viewModel: AiChatViewModel

    /**
     * Stays null when any of the three inputs checked in initView is missing, which is why
     * onDestroy reaches it through a safe call.
     */
    var aiHelper: AiChatPanel? = null

    /**
     * Starts false; onDestroy saves the panel state only while this is still false.
     */
    var paused = false

    companion object {

        const val defaultZero = 0
    }

    /**
     * Runs during construction, before onCreate, so viewModel is assigned before initView reads
     * it. An Application that is null or not a BaseApplication makes construction throw
     * NullPointerException.
     */
    init {
        val application = AppContext.get()
            ?: throw NullPointerException("Application没有继承BaseApplication类，暂时无法使用getAppViewModel该方法")
        if (application is BaseApplication) {
           viewModel =  application.getViewModelProvider()[AiChatViewModel::class.java]
        }else throw NullPointerException("Application没有继承BaseApplication类，暂时无法使用getAppViewModel该方法")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { SplitInfoCollector(this@AiActivity).collect() }

        mToolbar.show()
        mToolbar.baseBack.invisible()
        mToolbar.baseTvLeft.text = ResourceUtils.getString(R.string.search_close)
        mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_select))
        mToolbar.baseTvLeft.textSize = 16f
        mToolbar.baseTvLeft.setTypeface(null, Typeface.NORMAL)
        // The right icon's box is fixed at 44×12 dp before its drawable is set.
        mToolbar.baseIvRight.updateLayoutParams {
            width = dpToPxInt(44)
            height = dpToPxInt(12)
        }
        mToolbar.baseIvRight.setImageResource(R.drawable.ic_ask_ai_more)
        // The back arrow is invisible but its click area still closes the page, now labelled with
        // the close string.
        mToolbar.baseBackClick.setOnClickListener {
            finish()
        }
        // The toolbar takes the top system inset and the binding root takes the bottom one.
        EdgeToEdgeHelper().apply {
            activity = this@AiActivity
            lightSystemBars = isDarkFont()
            bottomInsetViews = arrayOf<View>(mDataBind.root)
            topInsetsView = mToolbar
        }.applyEdgeToEdge()

        mllBaseLineLeft.show()

        // 仅当文档与文件记录都已就绪时才创建 AI 面板
        val pdfView = viewModel.pdfView
        val document = pdfView?.pdfFile?.document
        val fileTable = viewModel.fileTable
        var panel: AiChatPanel? = null
        // If any of the three is null, no panel is created or bound, and the layout is shown
        // without it.
        if (pdfView != null && document != null && fileTable != null) {
            // The panel is given the toolbar's right click target and a callback that finishes
            // this activity.
            panel = AiChatPanel(
                viewModel.settings,
                pdfView,
                document,
                fileTable,
                lifecycleScope,
                mToolbar.baseRightClick,
            ) { finish() }
            panel.bind(mDataBind)
        }
        aiHelper = panel

        mDataBind.vwAiClose.hide()
        mDataBind.vwAiClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = dpToPxInt(70)
        }
        //ai面板为全屏占满
        mDataBind.llContent.updateLayoutParams {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        lifecycle.addObserver(PauseObserver())
        applySoftInputAdjustment(
            clBottom = mDataBind.clBottom,
            clContent = mDataBind.clContent
        )

    }

    /**
     * 按场景应用软键盘适配
     * @param clBottom 底部根布局
     */
    private fun applySoftInputAdjustment(
        clBottom: ConstraintLayout,
        clContent: ConstraintLayout,
    ) {
        val window = window
        val decorView = window.decorView

        // From API 29 the window is not resized for the keyboard; ImeAnimationCallback on the
        // decor view moves clBottom and clContent during the IME animation instead. The fresh Ref
        // boxes give that callback mutable state that persists between its animation calls.
        if (decorView.isApi29OrLater()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            val mInitialContentHeightRef = Ref.BooleanRef()
            val mEndPaddingRef = Ref.BooleanRef()
            val mStartClBottomHeightRef = Ref.IntRef()
            val mInitialBottomPaddingRef = Ref.ObjectRef<WindowInsetsAnimationCompat?>()
            val mImeShownRef = Ref.FloatRef()
            ViewCompat.setWindowInsetsAnimationCallback(
                window.decorView, ImeAnimationCallback(
                    clBottom,
                    clContent,
                    mEndPaddingRef,
                    window,
                    mInitialBottomPaddingRef,
                    mInitialContentHeightRef,
                    null,
                    mStartClBottomHeightRef,
                    null,
                    0,
                    false,
                    mImeShownRef,
                )
            )
        } else {
            // Below API 29 the window resizes for the keyboard, and a global layout listener on
            // the decor view adjusts the two layouts on each layout pass.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val mStartViewTreeObserverPadddingBottomRef = Ref.BooleanRef()
            val mExtraPaddingRef = Ref.BooleanRef()
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
                SoftInputLayoutListener(
                    clBottom,
                    clContent,
                    window,
                    0,
                    mExtraPaddingRef,
                    null,
                    mStartViewTreeObserverPadddingBottomRef,
                    null,
                )
            )
        }
    }

    /**
     * Saves the panel state before super.onDestroy while the views are still attached.
     */
    override fun onDestroy() {
        if (!paused) {
            aiHelper?.saveState(false)
        }
        super.onDestroy()
    }

}
