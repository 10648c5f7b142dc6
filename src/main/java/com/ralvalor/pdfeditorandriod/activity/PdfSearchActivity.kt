/*
 * Runs the search screen: it sets up the toolbar, edge-to-edge insets, the results list and the
 * query field, and binds them to an `EditorViewModel` taken from the application's view model
 * provider. Because that view model is app-wide, its state outlives this activity. On start, a
 * nonempty "FindInPdf" extra fills the field and starts a search unless the view model already
 * targets that text; otherwise the state is reset. `addFlag(1)` in `initView` is paired with
 * `removeFlag(1)` in `onDestroy`, and destroy also resets the state unless `searchFinished` has
 * been set.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfSearchBinding
import app.base2.AppContext
import app.base2.BaseApplication
import com.drake.brv.BindingAdapter
import decoration.SpacingDecoration
import app.callbacks2.ActionFactory
import app.callbacks2.MultiTextWatcher
import app.callbacks2.PdfSearchBinder
import app.callbacks2.PdfSearchClickListener
import app.callbacks2.splitInfoLifecycleCoroutine
import app.callbacks2.ViewSetupLambda
import app.document.EditorViewModel
import app.document.LambdaObserver
import app.pdf.edit.ThumbnailHolder
import app.log.EdgeToEdgeHelper
import app.coroutines.CoroutineLauncher
import app.callbacks.EditorActionListener
import app.pdf.model.PdfSearchBean
import app.util3.ResourceUtils
import app.util3.ViewUtils
import app.util3.ScreenUtils.dpToPx
import app.util3.getColor3
import com.drake.brv.utils.setup
import com.drake.brv.utils.linear
import app.font.model.SearchText

/**
 * Search screen: a query field and a list of matches.
 */
class PdfSearchActivity : KndBaseDbActivity<ActivityPdfSearchBinding>() {

    // App-wide view model holding the search state.
    val searchViewModel: EditorViewModel =
        (AppContext.get() as? BaseApplication
            ?: throw NullPointerException("Application\u6ca1\u6709\u7ee7\u627fBaseApplication\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5"))
            .getViewModelProvider().get(EditorViewModel::class.java)

    /**
     * Lazy, so the callback is built on first use, when `initView` registers it. The factory
     * result is cast, so any other type would throw a `ClassCastException` there.
     */
    val backPressedCallback: OnBackPressedCallback by lazy { ActionFactory(6, this)() as OnBackPressedCallback }

    /** When false, the search state is reset on destroy. */
    var searchFinished = false

    // List adapter of search matches.
    lateinit var pdfSearchAdapter: BindingAdapter

    var statusBarHelper: PdfSearchBean? = null



    /** Sets up the results list, wires input, and connects the observers. */
    override fun initView(savedInstanceState: Bundle?) {
        // Passing the activity as lifecycle owner means the dispatcher drops this callback when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this,backPressedCallback)
        // The shared holder's `searchTexts` are cleared on every `initView`, so entries from
        // earlier use of the holder are gone before any new search.
        ThumbnailHolder.sharedThumbnailHolder.searchTexts.clear()
        mToolbar.let {
            ViewUtils.show(it)
            it.baseBack.let { baseBack ->
                ViewUtils.hide(baseBack)
            }
            it.baseTvLeft.let { baseTvLeft2 ->
                baseTvLeft2.text = ResourceUtils.getString(R.string.search_close)
                baseTvLeft2.setTextColor(getColor3(com.ralvalor.pdfeditorandriod.R.color.text_color_select))
                baseTvLeft2.textSize = 16f
                baseTvLeft2.setTypeface(null, Typeface.NORMAL)
            }
            // The same listener class handles the clear button with argument 1; here argument 0 is
            // used.
            it.baseBackClick.let { baseBack ->
                baseBack.setOnClickListener(PdfSearchClickListener(this, 0))
            }
            it.setCenterTitle(R.string.search)
            it.setCenterTitleColor(getColor3(com.ralvalor.pdfeditorandriod.R.color.text_color))
        }

        EdgeToEdgeHelper().apply {
            activity = this@PdfSearchActivity
            this.lightSystemBars = isDarkFont()
            // Bottom insets go to the root view and top insets to the toolbar.
            bottomInsetViews = arrayOf(mDataBind.root)
            topInsetsView = mToolbar
        }.applyEdgeToEdge()

        val adapter = mDataBind.contentList.apply {
            linear() // BRV's linear() with its four defaults (mask 15)
        }.let {
            val context = it.context
            val divider = SpacingDecoration(context)
            divider.lastLineVisible = true
            divider.color = getColor3(com.ralvalor.pdfeditorandriod.R.color.line_color)
            // The 0.5 dp size is converted to pixels and truncated by `toInt()`; at density 3 that
            // is 1.5, giving 1 px.
            divider.setSpacing(dpToPx(0.5f).toInt(), false)
            it.addItemDecoration(divider)
            // `setup` returns the `BindingAdapter`, which becomes the value of the `let` block and
            // so of `adapter`.
            it.setup(ViewSetupLambda(3, this)
            )
        }

        pdfSearchAdapter = adapter
        mDataBind.contentList.setAdapter(pdfSearchAdapter)
        mDataBind.searchEdit.setOnEditorActionListener(EditorActionListener(3, this))
        mDataBind.searchEdit.addTextChangedListener(MultiTextWatcher(1, this))
        mDataBind.clearView?.setOnClickListener(PdfSearchClickListener(this, 1))
        // The three observers are bound to this activity's lifecycle, so they only receive updates
        // while it is active. Since the view model is shared, they also get its latest values on
        // subscription.
        searchViewModel.resultsState.observe(this, LambdaObserver(4, PdfSearchBinder(this, 2)))
        searchViewModel.progressState.observe(this,LambdaObserver(4, PdfSearchBinder(this, 3)))
        searchViewModel.messageState.observe(this, LambdaObserver(4, PdfSearchBinder(this, 0)))

        val extras = intent.extras
        // Prefill the field with the passed query and start the search.
        val keyWords = extras?.getString("FindInPdf")
        // A missing extra and an empty string both lead to `reset(false)`.
        if (keyWords.isNullOrEmpty()) {
            searchViewModel.reset(false)
        } else {
            mDataBind.searchEdit.setText(keyWords)

            // Start a search only when the query differs from the current one.
            val selection = searchViewModel.selectionState.getValue()
            // If the selection is null, `searchTarget` is null and differs from any nonempty
            // query, so the search starts. If the selection's target is "abc" and the extra is
            // "abc", no new search runs and the existing results stay. A non-null selection that
            // is not a `SearchText` makes the cast throw.
            if ((selection as SearchText?)?.searchTarget != keyWords) {
                searchViewModel.startSearch(keyWords)
            }
        }

        searchViewModel.addFlag(1)
        // Launched in `lifecycleScope`, so the coroutine is cancelled when the activity is
        // destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, { splitInfoLifecycleCoroutine(this@PdfSearchActivity) }, 3)
    }

    override fun onDestroy() {
        searchViewModel.removeFlag(1)
        // The reset runs whenever `searchFinished` is still false here. Code that needs results
        // kept must set it to true before the activity is destroyed.
        if (!searchFinished) {
            searchViewModel.reset(false)
        }
        // `super` is called last, so the view model cleanup runs first.
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
