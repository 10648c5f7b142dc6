/*
 * Runs the annotate editing mode of the PDF screen. While the mode is active it links the
 * annotation header bar, the PDF view and the shared undo stack, and it unlinks them when the mode
 * is left. handleSelection is the switch point. When the chosen mode is this one, it puts the PDF
 * view into EditMode.Anno, animates the header open and installs the listeners; otherwise it hides
 * the header and clears them. bindViews must run first, since annotationBinding is lateinit and
 * the other methods read it. The menu's tint shows whether the undo stack has entries, and
 * AnnotationToolTracker keeps it current.
 */
package app.dormeno

import android.content.Context
import android.content.res.ColorStateList
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderAnnotationBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import app.markup.EditStateHolder
import app.font.charset.EditMode
import app.pdf.ui2.EditModelUtil
import app.pdf.ui2.LayoutChangeListener
import app.util3.ResourceUtils
import app.util3.ViewUtils
import app.util3.getColor3
import app.util3.saveBundle

class AnnotationMode : PdfEditBase() {
    /**
     * Tint for a non-empty undo stack; unselectedColor is used when the stack is empty.
     */
    val selectedColor: ColorStateList = ColorStateList.valueOf(getColor3(R.color.base_root_background_6d))
    val unselectedColor: ColorStateList = ColorStateList.valueOf(getColor3(R.color.base_root_background_be))

    val title: String = ResourceUtils.getString(R.string.annotate)
    override val toolName: String
        get() = title

    override val pdfMode: EditMode
        get() = EditMode.Anno

    val modeListener = AnnotationToolTracker(this)
    val layoutListener = LayoutChangeListener(1, this)

    lateinit var annotationBinding: ActivityPdfHeaderAnnotationBinding
    override fun bindViews(
        context: Context,
        binding: ActivityPdfBinding,
        headerBinding: ActivityPdfHeaderBinding,
        editModelUtil: EditModelUtil) {
        super.bindViews(context, binding, headerBinding, editModelUtil)
        annotationBinding = headerBinding.annotationBinding
    }

    /**
     * Leaving the mode: the menu and undo listeners are dropped before the header is animated
     * away, the layout listener is attached to the PDF view's tree, and the result is always
     * false.
     */
    override suspend fun runAction(isOldPdfMode: Boolean): Boolean {
        annotationBinding.annotationMenu.setAnnotationModeChangeListener(null)
        EditStateHolder.instance.undoStack.changeListener = null
        mDataBind.pdfView.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        hideViewAnimated(annotationBinding.root, isOldPdfMode)
        return false
    }

    override fun reset() {
        cancelAnimator(annotationBinding.root)
        EditStateHolder.instance.undoStack.changeListener = null
    }

    override fun handleSelection(mode: PdfEditBase, callback: (() -> Unit)?): Boolean {
        if (mode == this) {
            annotationBinding.annotationMenu?.resetAnnotationMode()
            mDataBind.pdfView.setPdfMode(EditMode.Anno)
            mDataBind.pdfView.dialogAct.annotationMode = this
            annotationBinding.annotationMenu?.setPdfView(mDataBind.pdfView)
            animateHeight(annotationBinding.root, onDone = callback)
            saveBundle("pdfView_annotation", null)
            annotationBinding.annotationMenu.setAnnotationModeChangeListener(AnnotationToolTracker(this))
            val stateHolder = EditStateHolder.instance
            // Set the tint once now, so it matches the current undo stack before the listener
            // starts following changes.
            val colorList =
                if (stateHolder.undoStack.isNotEmpty()) {
                    selectedColor
                } else {
                    unselectedColor
                }
            annotationBinding.annotationMenu.setSelect(colorList)
            stateHolder.undoStack.changeListener = modeListener
            return true
        } else {
            // Another mode was chosen, so the header is hidden at once, without animation, and
            // both listeners are cleared so this mode stops reacting to menu and undo events.
            ViewUtils.hide(annotationBinding.root)
            annotationBinding.annotationMenu?.resetAnnotationMode()
            annotationBinding.annotationMenu.setAnnotationModeChangeListener(null)
            EditStateHolder.instance.undoStack.changeListener = null
            return false
        }
    }

}
