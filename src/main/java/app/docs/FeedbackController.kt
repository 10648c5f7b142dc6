/*
 * Drives the feedback screen: it binds the toolbar, the attach-files link, the attachment list and
 * the input listeners, and lets the user pick images, photos or content files. The three result
 * launchers are registered when the controller is built. Bind must run before any method that
 * reads binding. Release deletes the attached files and clears the adapter, span and popup.
 */
package app.docs

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import annotate.DispatchingClickListener
import app.base2.BaseActivity
import app.callbacks2.ListItemClickListener
import app.callbacks2.MultiTextWatcher
import app.click.ClickDispatcher
import divider.GridSpacingDecoration
import app.ellipsize.SelectFilesPopup
import app.log.EdgeToEdgeHelper
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.ViewUtils
import app.util3.getColor3
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.FeedBackFilesAdapter
import com.ralvalor.pdfeditorandriod.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.launch
import java.io.File

class FeedbackController(val activity: BaseActivity) {

    /**
     * Binding stays null until bind runs; updateSendState and release paths that use it assume
     * bind was called first.
     */
    var binding: ActivityFeedbackBinding? = null
    var cameraFile: File? = null
    var popupWindow: SelectFilesPopup? = null
    var tempFile: File? = null
    val emailPattern = Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}\$")
    var feedbackDir: File? = null
    /**
     * Its items are attachment files; release deletes each of them from disk.
     */
    val filesAdapter = FeedBackFilesAdapter()
    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED, so the
     * controller must be constructed early in the activity's creation.
     */
    val pickMediaLauncher = activity.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        FileResultHandler(this, 0)
    )
    val takePictureLauncher = activity.registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        FileResultHandler(this, 1)
    )
    val getContentLauncher = activity.registerForActivityResult(
        ActivityResultContracts.GetContent(),
        FileResultHandler(this, 2)
    )
    /**
     * This initial span is replaced in bind, which installs a span with a different callback tag.
     */
    var linkSpan: CallbackSpan? = CallbackSpan(ActivityLauncherCallback(this, 0))
    var listener: (() -> Any?)? = null
    var showToolbar = true

    /**
     * The lifecycle observer is added once, at construction, so each controller instance registers
     * exactly one observer.
     */
    init { activity.lifecycle.addObserver(DestroyObserver(this)) }

    /**
     * Send becomes selected when there is issue text or at least one attachment; otherwise it
     * mirrors cvSelect. For example, empty text, no files and a selected cvSelect still give true.
     */
    fun updateSendState() {
        val b = binding!!
        val current = binding!!
        val text: CharSequence? = current.etIssue.getText()
        val canSend = if ((text == null || text.length == 0) && filesAdapter.items.isEmpty()) {
            binding!!.cvSelect.isSelected
        } else {
            true
        }
        b.tvSend.setSelected(canSend)
    }

    fun bind(mDataBind: ActivityFeedbackBinding, showToolbar: Boolean) {
        this.linkSpan = CallbackSpan(ActivityLauncherCallback(this, 1))
        this.showToolbar = showToolbar
        this.binding = mDataBind


        if (this.showToolbar) {
            val mToolbar = activity.mToolbar
            ViewUtils.show(mToolbar)
            ViewUtils.show(mToolbar.baseBack)
            mToolbar.baseTvLeft.setText(ResourceUtils.getString(R.string.back))
            mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_select))
            mToolbar.baseTvLeft.setTextSize(16f)
            mToolbar.baseTvLeft.setTypeface(null, 0)
            // The toolbar setup runs only when showToolbar is true; otherwise the toolbar and
            // edge-to-edge insets are left as they are.
            mToolbar.baseBackClick.setOnClickListener(ClickDispatcher(14, this))
            mToolbar.setCenterTitle(R.string.feedback)
            mToolbar.setCenterTitleColor(getColor3(R.color.text_color))
            val edgeToEdge = EdgeToEdgeHelper()
            edgeToEdge.activity = activity
            edgeToEdge.lightSystemBars = activity.isDarkFont()
            val view = mDataBind.getRoot()
            edgeToEdge.bottomInsetViews = arrayOf<View>(view)
            edgeToEdge.topInsetsView = mToolbar
            edgeToEdge.applyEdgeToEdge()
        }

        // The link text must occur inside the attach text. For "Attach files here" with link
        // "here", start is 13 and end is 17. If it is absent, start becomes -1 and setSpan rejects
        // the range.
        val text = ResourceUtils.getString(R.string.attach_files)
        val link = ResourceUtils.getString(R.string.attach_files_link)
        val start = text.indexOf(link)
        val end = link.length + start
        val builder = SpannableStringBuilder(text)
        builder.setSpan(this.linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val b = this.binding
        // Text and movement method are applied later on the view's message queue.
        // LinkMovementMethod is what makes the span clickable.
        b!!.tvFile.post {
            b.tvFile.text = builder
            b.tvFile.movementMethod = LinkMovementMethod.getInstance()
        }

        val manager = LinearLayoutManager(activity)
        val fileList = mDataBind.rvFiles
        fileList.layoutManager = manager
        Color.parseColor("#bdbdbd")
        // The spacing is made even and at least 2 px. If dpToPxInt returns 7, it becomes 8, and a
        // result of 1 becomes 2.
        var spacing = ScreenUtils.dpToPxInt(4)
        if (spacing % 2 != 0) {
            spacing += 1 // round up to an even value
        }
        if (spacing <= 2) { // correct too small values
            spacing = 2
        }
        val decoration = GridSpacingDecoration()
        decoration.context = activity
        decoration.orientation = 0
        decoration.spacing = spacing
        decoration.includeEdge = true
        fileList.addItemDecoration(decoration)
        fileList.setAdapter(filesAdapter)
        // Clicks on an item's delete view are routed to ListItemClickListener with tag 2 and this
        // controller.
        filesAdapter.addOnItemChildClickListener(R.id.vw_delete, ListItemClickListener(2, this))
        val etEmail = mDataBind.etEmail
        etEmail.addTextChangedListener(MultiTextWatcher(5, mDataBind))
        val etIssue = mDataBind.etIssue
        etIssue.addTextChangedListener(MultiTextWatcher(6, this))
        // Because cvSelect starts selected, updateSendState reports send as enabled even before
        // anything is typed or attached.
        mDataBind.cvSelect.setSelected(true)

        val logClick = ClickDispatcher(15, mDataBind)
        mDataBind.llLog.setOnClickListener(logClick)
        val sendClick = DispatchingClickListener(5, mDataBind, this)
        mDataBind.tvSend.setOnClickListener(sendClick)
    }

    /**
     * Each cleanup step runs in its own runCatching, so a failure in one step does not skip the
     * remaining steps.
     */
    fun release() {
        LogUtils.debug("onDestroy", null as? Any)
        if (!filesAdapter.items.isEmpty()) {
            for (file in filesAdapter.items) {
                runCatching {
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
        runCatching {
            filesAdapter.submitList(emptyList())
            filesAdapter.notifyDataSetChanged()
        }
        val span: CallbackSpan? = this.linkSpan
        if (span != null) {
            // Clearing the callback cuts the span's link back to this controller, in case the text
            // still holds the span.
            span.callback = null
        }
        this.linkSpan = null
        runCatching {
            this.popupWindow?.dismiss()
        }
        runCatching {
            activity.lifecycleScope.launch {
                PendingFileDeleter(this@FeedbackController).run()
            }
        }
    }

    fun showAttachPopup(view: View) {
        // The folder is resolved only on the first call. The root download directory is created
        // first because mkdir does not create missing parents, and then the feedback subfolder is
        // created. Afterwards feedbackDir points at the subfolder.
        if (this.feedbackDir == null) {
            val downDir = FileStorage.diskDownDir
            val rootDir = File(downDir)
            this.feedbackDir = rootDir
            if (!rootDir.exists()) {
                rootDir.mkdir()
            }

            File(downDir + File.separator + "feedback").also {
                this.feedbackDir = it
                if (!it.exists()) {
                    it.mkdir()
                }
            }
        }
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden so the drop-down is not covered. Any previous popup is dismissed
        // so that only one is shown at a time.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0)
        this.popupWindow?.dismiss()
        val selectFilesPopup = SelectFilesPopup(activity)
        this.popupWindow = selectFilesPopup
        selectFilesPopup.onSelected = ActivityLauncherCallback(this, 2)
        this.popupWindow?.showAsDropDown(view)
    }
}
