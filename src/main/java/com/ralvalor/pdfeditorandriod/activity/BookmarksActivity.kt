/*
 * Shows the outline, bookmarks and annotations of the open PDF as three pages that change only
 * through a three-icon grid at the top. The shared EditorViewModel comes from the application-wide
 * provider at construction. Flag 4 is added to it in initView and removed in onDestroy. The
 * toolbar's left label serves as both close and Done. The two edit-mode setters restyle it and the
 * right-side controls. handleBackPressed, reached from the toolbar and the system back key,
 * decides per tab whether to leave edit mode or close. Every close returns RESULT_OK with an empty
 * Intent.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base2.AppContext
import app.base2.BaseApplication
import com.velnolix.basekt.base.KndBaseDbActivity
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityBookmarkBinding
import app.log.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import app.annotation.AnnotationFragment
import app.annotation.BookmarksFragment
import app.annotation.DirectoryFragment
import app.files.FilePagerAdapter
import com.drake.brv.BindingAdapter
import app.util3.ScreenUtils.dpToPx
import app.util3.ScreenUtils.dpToPxInt
import app.util3.getColor3
import app.util3.ResourceUtils
import com.drake.brv.utils.grid
import util.hide
import util.invisible
import app.util3.saveBundle
import com.drake.brv.utils.setup
import util.show
import app.document.EditorViewModel
import app.callbacks2.BookmarksClickHandler
import app.callbacks2.BookmarksLifecycleCollector
import app.callbacks2.BookmarksPageListener
import app.callbacks2.BookmarksSetupHandler

class BookmarksActivity :
    KndBaseDbActivity<ActivityBookmarkBinding>() {

    companion object {
        const val defaultState: Int = 0
    }

    /**
     * 从 BaseApplication 的 ViewModelProvider 获取共享的 VM
     */
    val viewModel: EditorViewModel
    /**
     * Page order is directory, bookmarks, annotations, matching the order of the icon models set
     * in initView.
     */
    val pagerAdapter: FilePagerAdapter
    var tabAdapter: BindingAdapter? = null
    /**
     * Index of the shown page. handleBackPressed turns it into the fragment tag, so it must track
     * the pager's current item.
     */
    var currentTab = 0
    /**
     * Set by setAnnotationEditMode. While false, back on the annotations tab closes the page.
     */
    @JvmField var annotationEditMode = false
    @JvmField var bookmarkEditMode = false
    /**
     * Created on first access in initView. It is enabled from the start, so every system back
     * press goes to handleBackPressed instead of the default finish.
     */
    val backCallback = lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        }
    }

    /**
     * Same application check as the view model lookup; the pager adapter is built here against
     * supportFragmentManager and lifecycle before any view exists.
     */
    init {
        val application = AppContext.get()
            ?: throw NullPointerException("Application没有继承BaseApplication类，暂时无法使用getAppViewModel该方法")
        if (application is BaseApplication) {
            viewModel = application.getViewModelProvider()[EditorViewModel::class.java]
        } else throw NullPointerException("Application没有继承BaseApplication类，暂时无法使用getAppViewModel该方法")

        pagerAdapter = FilePagerAdapter(supportFragmentManager, lifecycle).apply {
            fragments = arrayListOf(
                DirectoryFragment(), BookmarksFragment(), AnnotationFragment()
            )
        }
    }

    /**
     * Every close path, including fragments calling activity.finish(), reports RESULT_OK with an
     * Intent that carries no extras.
     */
    override fun finish() {
        val data = Intent()
        setResult(RESULT_OK, data)
        super.finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered with this activity as owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback.value)

        saveBundle("bookMark_open", null)

        val pdfView = viewModel.pdfView
        val pdfFile = pdfView?.pdfFile
        pdfView?.currentPage
        mToolbar.show()
        mToolbar.baseBack.invisible()
        mToolbar.baseTvLeft.text = ResourceUtils.getString(R.string.search_close)
        mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_select))
        mToolbar.baseTvLeft.textSize = 16f
        mToolbar.baseTvLeft.setTypeface(null, Typeface.NORMAL)
        mToolbar.baseBackClick.setOnClickListener { handleBackPressed() }
        mToolbar.baseTvRight.text = ResourceUtils.getString(R.string.edit)
        mToolbar.baseTvRight.setTextColor(getColor3(R.color.text_color_select))
        // The Edit label starts hidden; the edit-mode setters show it again when leaving edit
        // mode.
        mToolbar.baseTvRight.hide()
        mToolbar.baseRightClick.setOnClickListener(BookmarksClickHandler(this, 1))
        mToolbar.baseTvLeft.textSize = 16f
        mToolbar.setCenterTitle(R.string.outline_catlog)
        mToolbar.setCenterTitleColor(getColor3(R.color.text_color))
        EdgeToEdgeHelper().apply {
            activity = this@BookmarksActivity
            lightSystemBars = isDarkFont()
            bottomInsetViews = arrayOf<View>(mDataBind.root)
            topInsetsView = mToolbar
        }.applyEdgeToEdge()
        // No item animator, so rebinding the tab icons does not animate.
        mDataBind.recyclerView.itemAnimator = null
        val rvTop = mDataBind.recyclerView
        // Three columns, one cell per tab icon.
        rvTop.grid(3, 1)
        tabAdapter = rvTop.setup(BookmarksSetupHandler(this, 0)::invoke)
        tabAdapter?.models =
            listOf(R.drawable.ic_directory_line, R.drawable.ic_bookmarks_duotone, R.drawable.ic_annotation)

        mDataBind.viewPager.run {
            registerOnPageChangeCallback(BookmarksPageListener(this@BookmarksActivity))
            // Swiping is disabled, so pages change only when code sets the current item.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        lifecycleScope.launch { BookmarksLifecycleCollector(this@BookmarksActivity)(this) }

        // Paired with removeFlag(4) in onDestroy, so the flag is set only while this page exists.
        viewModel.addFlag(4)
    }

    override fun onDestroy() {
        viewModel.removeFlag(4)
        super.onDestroy()
    }

    /** 切换 Annotation 编辑模式并更新工具栏 */
    fun setAnnotationEditMode(editMode: Boolean) {
        mToolbar.baseTvRight.setPadding(0, 0, 0, 0)
        mToolbar.baseTvRight.text = ResourceUtils.getString(R.string.edit)
        mToolbar.baseTvRight.background = null
        mToolbar.baseTvRight.setTextColor(getColor3(R.color.text_color_select))
        annotationEditMode = editMode
        if (editMode) {
            mToolbar.baseTvLeft.text = ResourceUtils.getString(R.string.done)
            val doneBg = DrawableCreator.Builder()
                .setCornersRadius(dpToPx(14f))
                .setSolidColor(getColor3(R.color.base_root_background_1577e9))
                .build()
            mToolbar.baseTvLeft.setBackground(doneBg)
            mToolbar.baseTvLeft.setPadding(dpToPxInt(12), dpToPxInt(5), dpToPxInt(12), dpToPxInt(5))
            mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_white))
            mToolbar.baseTvRight.hide()
            mToolbar.baseIvRight.setImageResource(R.drawable.ic_delete)
            mToolbar.baseIvRight.show()
        } else {
            mToolbar.baseTvLeft.setPadding(0, 0, 0, 0)
            mToolbar.baseTvLeft.text = ResourceUtils.getString(R.string.search_close)
            mToolbar.baseTvLeft.background = null
            mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_select))
            mToolbar.baseTvRight.show()
            mToolbar.baseIvRight.hide()
        }
    }

    /** 切换 Bookmark 编辑模式并更新工具栏 */
    fun setBookmarkEditMode(editMode: Boolean) {
        mToolbar.baseTvRight.setPadding(0, 0, 0, 0)
        mToolbar.baseTvRight.text = ResourceUtils.getString(R.string.edit)
        mToolbar.baseTvRight.background = null
        mToolbar.baseTvRight.setTextColor(getColor3(R.color.text_color_select))
        mToolbar.baseIvRight.hide()
        bookmarkEditMode = editMode
        if (editMode) {
            mToolbar.baseTvLeft.text = ResourceUtils.getString(R.string.done)
            val doneBg = DrawableCreator.Builder()
                .setCornersRadius(dpToPx(14f))
                .setSolidColor(getColor3(R.color.base_root_background_1577e9))
                .build()
            mToolbar.baseTvLeft.setBackground(doneBg)
            mToolbar.baseTvLeft.setPadding(dpToPxInt(12), dpToPxInt(5), dpToPxInt(12), dpToPxInt(5))
            mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_white))
            mToolbar.baseTvRight.hide()
        } else {
            mToolbar.baseTvLeft.setPadding(0, 0, 0, 0)
            mToolbar.baseTvLeft.text = ResourceUtils.getString(R.string.search_close)
            mToolbar.baseTvLeft.background = null
            mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_select))
            mToolbar.baseTvRight.show()
        }
    }

    /** 处理返回键：通过 currentTab 识别当前 Fragment */
    fun handleBackPressed() {
        // The tag is "f" followed by the index, e.g. "f1" when currentTab is 1. A missing fragment
        // falls to the else branch and closes the page.
        val fragment = supportFragmentManager.findFragmentByTag("f$currentTab")
        when (fragment) {
            is BookmarksFragment -> {
                // In edit mode, back leaves the list's toggle mode and refreshes the toolbar from the
                // adapter's state instead of closing.
                if (fragment.bookmarkAdapter.toggleMode) {
                    // The save is launched asynchronously in the fragment's scope. The toggle and
                    // toolbar update below run at once without waiting for it.
                    fragment.lifecycleScope.launch { fragment.saveBookmarkChanges() }
                    fragment.bookmarkAdapter.toggle()
                    (fragment.activity as? BookmarksActivity)?.setBookmarkEditMode(fragment.bookmarkAdapter.toggleMode)
                } else {
                    fragment.activity?.finish()
                }
            }

            is AnnotationFragment -> {
                // Outside edit mode, back on the annotations tab closes the page at once.
                if (!annotationEditMode) {
                    finish()
                    return
                }
                // In edit mode, back leaves it only when the fragment reports dirty; otherwise the
                // press is consumed and nothing changes.
                if (fragment.dirty) {
                    fragment.annotationAdapter.toggle()
                    (fragment.activity as? BookmarksActivity)?.setAnnotationEditMode(false)
                }
            }

            else -> {
                // DirectoryFragment 或未知 → 直接关闭
                finish()
            }
        }
    }

}
