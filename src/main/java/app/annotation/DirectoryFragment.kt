/*
 * Shows a document's bookmark tree as a list. initData sets up the RecyclerView with a thin
 * divider and a BindingAdapter, then reads the open document from the application-scoped
 * EditorViewModel. It loads the bookmarks off the main thread and either hands them to the adapter
 * or shows the empty text. The view model is resolved when the fragment is constructed, so the
 * application must be a BaseApplication before any instance is created.
 */
package app.annotation

import com.drake.brv.utils.linear

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base2.AppContext
import app.base2.BaseApplication
import app.document.EditorViewModel
import app.font.model.DocumentInfo
import app.font.model.PageMarkup
import app.pdf.model.CatalogInfo
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import app.core.InstanceHolder
import decoration.SpacingDecoration
import app.util3.ScreenUtils
import app.util3.ViewUtils
import app.util3.getColor3
import com.velnolix.basekt.base.KndBaseDbFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.FragmentDirectoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DirectoryFragment : KndBaseDbFragment<FragmentDirectoryBinding>() {
    /**
     * Resolved through the application's own ViewModelProvider, so every fragment in that
     * application gets the same EditorViewModel instance. Construction throws NullPointerException
     * if AppContext does not return a BaseApplication.
     */
    val appViewModel: EditorViewModel = run {
        val application = AppContext.get() as? BaseApplication
            ?: throw NullPointerException("\u4f60Application\u6ca1\u6709\u7ee7\u627fBaseApplication\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
        application.getViewModelProvider().get(EditorViewModel::class.java)
    }
    private var directory: DocumentInfo? = null
    private var adapter: BindingAdapter? = null
    /**
     * Recursively copies each PageMarkup and its nested items into CatalogInfo nodes, keeping
     * their order. An empty list yields an empty result, and the recursion goes as deep as the
     * bookmark nesting.
     */
    private fun convertTree(list: List<PageMarkup>): ArrayList<CatalogInfo> {
        return list.mapTo(ArrayList(list.size)) { item ->
            CatalogInfo(item.text, item.start, item.end, item.timestamp, item.quads).apply {
                this.children.addAll(convertTree(item.items as List<PageMarkup>))
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding!!.recyclerContent.apply {
            addItemDecoration(SpacingDecoration(context).apply {
                this.color = getColor3(R.color.line_color)
                // The pixel value for 0.5 dp is truncated toward zero by toInt before it is used
                // as the spacing.
                this.setSpacing(ScreenUtils.dpToPx(0.5f).toInt(), false)
            })
            this.linear()
            this@DirectoryFragment.adapter = setup(BookmarkItemLambda(this@DirectoryFragment, 0))
        }
        directory = appViewModel.pdfView?.pdfFile?.document
        if (directory == null) { activity?.finish() }
        lifecycleScope.launch {
            // Fetching the bookmarks and converting the tree both run on Dispatchers.IO. The
            // resulting list comes back to the lifecycle scope, so the adapter and views are
            // touched on the main thread.
            val list = withContext(Dispatchers.IO) { convertTree(InstanceHolder.instance.getBookmarks(directory, 0)) }
            // With no bookmarks, the list is hidden and the empty text is shown instead, and the
            // adapter is left without models.
            if (list.isEmpty()) {
                ViewUtils.show(binding!!.emptyText)
                ViewUtils.hide(binding!!.recyclerContent)
                return@launch
            }
            adapter?.models = list
        }
    }

}
