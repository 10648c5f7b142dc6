/*
 * Drives the fill-and-sign toolbar. When this mode is chosen, it fills a horizontal list with
 * text, checkmark, cross, stamp and signature tools, copies two shared undo stacks into local
 * lists and listens for their changes. When the mode is left or finished, it detaches those
 * listeners, clears the lists and hides the header. Expanding a tool row switches the PDF view's
 * edit or annotation mode and the shared edit session's state, and collapsing the row undoes that.
 * bindViews must run before any other call, because signerBinding is set there.
 */
package app.dormeno

import util.show
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import annotate2.AnnotateCommonInfo
import annotationpanel.AnnotationPainter
import com.drake.brv.BindingAdapter
import app.click.ClickDispatcher
import app.font.charset.AnnotationDefaults
import app.font.charset.AnnotationTool
import app.font.charset.EditMode
import app.font.charset.PdfUtils
import app.font.model.FloatSize
import app.markup.EditStateHolder
import app.pdf.edit.EditSessionHolder
import app.pdf.model.SignerTool
import app.pdf.model.PdfFileEntry
import app.pdf.ui2.EditModelUtil
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.ViewUtils
import app.util3.getColor3
import app.util3.saveBundle
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderSignerBinding
import com.ralvalor.pdfeditorandriod.view.dialog.SignerBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import pdf.annotation.list.AnnotationModeObserver

/**
 * Serves as an edit mode of the PDF screen and as an observer of annotation-tool changes, which
 * recolour the text tool's style row.
 */
class SignerMode : PdfEditBase(), AnnotationModeObserver {

    /**
     * Set in bindViews. Reading it earlier throws UninitializedPropertyAccessException, so
     * handleSelection, runAction and reset rely on bindViews having run.
     */
    lateinit var signerBinding: ActivityPdfHeaderSignerBinding
    /**
     * Stays null until this mode is first selected. It is created once, and its models are
     * replaced on every selection.
     */
    var adapter: BindingAdapter? = null

    /**
     * Resolved once at construction. The undo/redo icon takes tintIdle when either copied stack
     * has entries and tintActive when both are empty.
     */
    val tintIdle = ColorStateList.valueOf(getColor3(R.color.base_root_background_6d))
    val tintActive = ColorStateList.valueOf(getColor3(R.color.base_root_background_be))

    companion object {
        // Reads only the image bounds, because inJustDecodeBounds skips decoding pixels, then
        // scales to a fixed width of 26.7 dp and keeps the aspect ratio. With targetPx 80 and a
        // 400×200 image, the factor is 0.2 and the result is 80×40.
        fun scaledSizeFor(path: String?): FloatSize {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)

            val targetDp  = 26.7f
            val targetPx  = ScreenUtils.dpToPx(targetDp)
            val factor    = targetPx / options.outWidth
            return FloatSize(targetPx, options.outHeight * factor)
        }
    }

    private val title             = ResourceUtils.getString(R.string.fill_sign)
    override val pdfMode          = EditMode.Anno
    override val toolName         = title
    val cachedList        = ArrayList<Any?>()

    /**
     * Copy of EditSessionHolder's undo stack, filled on selection, with undoCallback attached to
     * the shared stack. redoStack does the same for EditStateHolder's undo stack.
     */
    val undoStack         = ArrayList<Any>()
    private val undoCallback      = UndoChangeListener(this, 0)
    val redoStack         = ArrayList<Any>()
    private val redoCallback      = UndoChangeListener(this, 1)

    /**
     * Reacts only to the text tool: it resets the first style entry of the text tool to the
     * default blue text colour and redraws the first two rows. first() throws on an empty list, so
     * the models must already be filled by handleSelection.
     */
    override fun onModeChanged(mode: AnnotationTool?) {
        if (mode == AnnotationTool.text) {
            val pdfFile = adapter?.models?.first() as? SignerTool
            if (pdfFile != null) {
                val entry = pdfFile.styles.first() as PdfFileEntry
                entry.color = PdfUtils.getAnnotationColor(AnnotationDefaults.colorBlue, "text")
                adapter?.notifyItemRangeChanged(0, 2)
            }
        }
    }

    /**
     * Returns true and shows the toolbar when the chosen mode is this instance. For any other mode
     * it tears down and returns false.
     */
    override fun handleSelection(mode: PdfEditBase, callback: (() -> Unit)?): Boolean {
        return if (mode == this) {
            // The layout manager and adapter are set up only on the first selection; later
            // selections just replace the models.
            if (adapter == null) {
                mDataBind.pdfView.pdfMode = EditMode.Anno
                val recyclerView = signerBinding.contentList
                recyclerView.linear(RecyclerView.HORIZONTAL)
                adapter = recyclerView.setup(this::setupRecyclerView)
            }

            // Rebuilds the five tools on each selection. Only the text tool gets a style child:
            // the PdfFileEntry whose colour the style row shows.
            adapter?.run {
                val item = SignerTool(R.drawable.ic_insert_text)
                val style = PdfUtils.getAnnotationColor(AnnotationDefaults.colorBlue, "text")
                val entry = PdfFileEntry()
                entry.color = style
                item.styles.add(entry)
                models = listOf(
                    item,
                    SignerTool(R.drawable.ic_checkmark),
                    SignerTool(R.drawable.ic_cross),
                    SignerTool(R.drawable.ic_stamp),
                    SignerTool(R.drawable.ic_signature)
                )
            }

            animateHeight(signerBinding.root)

            // The current entries are copied before the listener is attached, so later changes are
            // reported to undoCallback and redoCallback instead.
            val sessionStack = EditSessionHolder.instance.undoStack
            undoStack.addAll(sessionStack)
            sessionStack.changeListener = undoCallback

            val stateStack = EditStateHolder.instance.undoStack
            redoStack.addAll(stateStack)
            stateStack.changeListener = redoCallback

            val color = if (undoStack.isNotEmpty() || redoStack.isNotEmpty())
                tintIdle else tintActive
            signerBinding.redoUndoImage.imageTintList = color

            true
        } else {
            // Both listeners are detached before the lists are cleared, so the shared stacks stop
            // reporting to this mode while it is hidden.
            EditSessionHolder.instance.undoStack.changeListener = null
            EditStateHolder.instance.undoStack.changeListener = null
            undoStack.clear()
            redoStack.clear()
            ViewUtils.hide(signerBinding.root)
            false
        }
    }

    /**
     * Passed to setup as the adapter's configuration block, so it runs once, when the adapter is
     * created.
     */
    private fun setupRecyclerView(adapter: BindingAdapter, view: RecyclerView) {
        // Expanding one tool collapses any other open tool, so only one tool's edit state is
        // active at a time.
        adapter.singleExpandMode = true

        // Item layouts are registered per model type; interface types use their own pool
        val toolLayout: Any?.(Int) -> Int = { R.layout.item_signer_tool }
        if (Modifier.isInterface(SignerTool::class.java.modifiers)) {
            adapter.interfaceTypes[typeOf<SignerTool>()] = toolLayout
        } else {
            adapter.itemTypes[typeOf<SignerTool>()] = toolLayout
        }
        val styleLayout: Any?.(Int) -> Int = { R.layout.item_signer_style }
        if (Modifier.isInterface(PdfFileEntry::class.java.modifiers)) {
            adapter.interfaceTypes[typeOf<PdfFileEntry>()] = styleLayout
        } else {
            adapter.itemTypes[typeOf<PdfFileEntry>()] = styleLayout
        }

        // A tool shows its icon, on the selected colour while open; the style row shows its colour.
        adapter.onBind = {
            when (val item = getModel<Any?>()) {
                is SignerTool -> findView<ImageView>(R.id.iv_tool).run {
                    setImageResource(item.iconRes)
                    setBackgroundColor(getColor3(if (item.selected) R.color.base_root_background_select_item else R.color.transparent))
                }
                is PdfFileEntry -> findView<View>(R.id.rl_child).setBackgroundColor(item.color)
            }
        }
        // A click on a tool row toggles its expansion, which in turn calls onToolExpand. A click
        // on the style row opens the colour options.
        adapter.onExpand(this::onToolExpand)
        adapter.onClick(R.id.rl_child, block = this::onTextStyleClick)
        adapter.onClick(R.id.cl_root) { adapter.expandOrCollapse(modelPosition) }
    }

    /**
     * The session's edit state is cleared first for every tool, so a stamp chosen earlier does not
     * stay active when another tool opens or this one closes.
     */
    private fun onToolExpand(holder: BindingAdapter.BindingViewHolder, expanded: Boolean) {
        val position = holder.modelPosition
        val item = holder.getModel() as SignerTool
        val session = EditSessionHolder.instance
        session.setEditState(false, null, null)
        when (item.iconRes) {
            // Expanding puts the view in annotation mode with the text tool and drops any
            // selection; collapsing turns the annotation tool off.
            R.drawable.ic_insert_text -> {
                if (expanded) {
                    saveBundle("signer_insert_text", null)
                    mDataBind.pdfView.pdfMode = EditMode.Anno
                    EditStateHolder.instance.clearSelection()
                    mDataBind.pdfView.annotationMode = AnnotationTool.text
                    showToast(ResourceUtils.getString(R.string.sign_inset_text))
                } else {
                    mDataBind.pdfView.annotationMode = AnnotationTool.none
                    EditStateHolder.instance.clearSelection()
                }
            }
            // The checkmark and cross tools place the first and the last of
            // StampBottomDialog.basicStamps at a fixed 6×6 dp in image-edit mode. Collapsing
            // either one resets the transform and clears the session text.
            R.drawable.ic_checkmark -> {
                if (expanded) {
                    saveBundle("stamp_checkmark", null)
                    showToast(ResourceUtils.getString(R.string.sign_checkmark))
                    mDataBind.pdfView.pdfMode = EditMode.EditImage
                    session.setEditState(
                        true,
                        StampBottomDialog.basicStamps.first().second,
                        FloatSize(ScreenUtils.dpToPx(6.0f), ScreenUtils.dpToPx(6.0f))
                    )
                } else {
                    mDataBind.pdfView.annotationMode = AnnotationTool.none
                    session.resetTransform()
                    session.text = null
                }
            }
            R.drawable.ic_cross -> {
                if (expanded) {
                    saveBundle("stamp_cross", null)
                    showToast(ResourceUtils.getString(R.string.sign_cross))
                    mDataBind.pdfView.pdfMode = EditMode.EditImage
                    session.setEditState(
                        true,
                        StampBottomDialog.basicStamps.last().second,
                        FloatSize(ScreenUtils.dpToPx(6.0f), ScreenUtils.dpToPx(6.0f))
                    )
                } else {
                    mDataBind.pdfView.annotationMode = AnnotationTool.none
                    session.resetTransform()
                    session.text = null
                }
            }
            // The stamp and signature tools open a picker instead of setting the state directly.
            // They differ only in the dialog and in the last argument, 0 for stamp and 1 for
            // signature.
            R.drawable.ic_stamp -> {
                if (expanded) {
                    // Stamp and signature sizes come from the chosen file via scaledSizeFor. The
                    // position of the row that opened the dialog is handed to FileSelectCallback.
                    val dialog = StampBottomDialog(editModelUtil)
                    dialog.onStampSelected = FileSelectCallback(this, position, 0)
                    dialog.show()
                } else {
                    mDataBind.pdfView.annotationMode = AnnotationTool.none
                    session.resetTransform()
                    session.text = null
                }
            }
            R.drawable.ic_signature -> {
                if (expanded) {
                    val dialog = SignerBottomDialog(editModelUtil)
                    dialog.onSignerSelected = FileSelectCallback(this, position, 1)
                    dialog.show()
                } else {
                    mDataBind.pdfView.annotationMode = AnnotationTool.none
                    session.resetTransform()
                    session.text = null
                }
            }
        }
    }

    /**
     * Shows the options for the view's current annotation tool, seeded with the default blue text
     * colour, the default text width and 1.0f. The clicked view id plays no part.
     */
    private fun onTextStyleClick(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val binding = mDataBind
        val annotationMode = mDataBind.pdfView.annotationMode
        val info = AnnotateCommonInfo(
            PdfUtils.getAnnotationColor(AnnotationDefaults.colorBlue, "text"),
            PdfUtils.getAnnotationWidth("text", AnnotationDefaults.textSize),
            1.0f
        )
        AnnotationPainter.showOptions(holder.context, binding.pdfView, annotationMode, this, info, false)
    }

    /**
     * Does the same teardown as leaving the mode, and also turns off the annotation tool and
     * clears the selection. shouldProcess goes on to the hide animation, and the result is always
     * false.
     */
    override suspend fun runAction(shouldProcess: Boolean): Boolean {
        val session = EditSessionHolder.instance
        session.setEditState(false, null, null)
        session.resetTransform()
        session.undoStack.changeListener = null

        val state = EditStateHolder.instance
        state.undoStack.changeListener = null
        undoStack.clear()
        redoStack.clear()
        mDataBind.pdfView.annotationMode = AnnotationTool.none
        state.clearSelection()
        hideViewAnimated(signerBinding.root, shouldProcess)
        return false
    }

    override fun bindViews(
        context: Context,
        binding: ActivityPdfBinding,
        headerBinding: ActivityPdfHeaderBinding,
        editModelUtil: EditModelUtil
    ) {
        super.bindViews(context, binding, headerBinding, editModelUtil)
        signerBinding = headerBinding.signerBinding

        // Clicks on the undo/redo icon go to ClickDispatcher together with this mode.
        signerBinding.redoUndoImage.setOnClickListener(ClickDispatcher(12, this))
    }

    /**
     * Cancels any running header animation, then detaches the listeners and empties the copied
     * lists. Unlike runAction, it leaves the annotation tool and the selection unchanged.
     */
    override fun reset() {
        cancelAnimator(signerBinding.root)
        val session = EditSessionHolder.instance
        session.resetTransform()
        session.undoStack.changeListener = null
        EditStateHolder.instance.undoStack.changeListener = null
        undoStack.clear()
        redoStack.clear()
    }
}
