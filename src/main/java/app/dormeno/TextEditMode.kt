/*
 * Text-editing tool mode. handleSelection activates it when it is the chosen handler: it wires the
 * header buttons, makes this mode the listener of the shared TextEditorHolder editor, and tints
 * the undo icon from EditSessionHolder's undo stack. Any other choice hides the header and resets
 * the editor. reset and runAction remove the shared editor's callbacks and references, and
 * bindViews must run first because editBinding is lateinit and used by all the rest.
 */
package app.dormeno

import app.util3.ResourceUtils
import app.util3.getColor3
import util.show
import util.hide
import util.invisible
import app.util3.saveBundle
import android.content.Context
import android.content.res.ColorStateList
import app.font.charset.EditMode
import app.pdf.edit.EditSessionHolder
import app.pdf.edit.TextEditorHolder
import app.pdf.ui2.EditModelUtil
import app.util3.ScreenUtils.dpToPxInt
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderEditBinding

class TextEditMode : PdfEditBase() {
    override val pdfMode: EditMode
        get() = EditMode.EditText
    override val toolName: String = ResourceUtils.getString(R.string.edit)
    /**
     * Tints for the undo icon: enabled when the undo stack has entries, disabled when it is empty.
     */
    val enabledTint= ColorStateList.valueOf(getColor3(R.color.base_root_background_6d))
    val disabledTint = ColorStateList.valueOf(getColor3(R.color.base_root_background_be))
    /**
     * Set on the undo stack while the mode is active, so changes to the stack can update the icon
     * tint.
     */
    val changeListener=EditUndoTintListener(this)
    override fun bindViews(
        context: Context,
        binding: ActivityPdfBinding,
        headerBinding: ActivityPdfHeaderBinding,
        editModelUtil: EditModelUtil
    ) {
        super.bindViews(context, binding, headerBinding, editModelUtil)
        editBinding = headerBinding.editBinding
    }

    lateinit var editBinding: ActivityPdfHeaderEditBinding
    var currentMode = EditMode.EditText
    override fun reset() {
        // Pending cursor-blink and handle-hide callbacks are removed from the view before it is
        // detached, since once pdfView is null they can no longer be removed through it.
        cancelAnimator(editBinding.root)
      val ed=TextEditorHolder.EDITOR
        ed.cursorBlink?.let {ev->
            ed.pdfView?.run {
                removeCallbacks(ev)
            }
        }
        ed.handleHide?.let {h->
            ed.pdfView?.run {
                removeCallbacks(h)
            }
        }
        // Clears the shared editor's and session's references to the view, popup, listener and
        // handler.
        ed.handler=null
        ed.popup= null
        ed.pdfView?.run {
            ed.pdfView=null
        }
        EditSessionHolder.instance.pdfView=null
        ed.listener = null
        ed.handler=null
    }


    /**
     * Returns the add-text tab to its idle look and hides the font panel; called on entry, on exit
     * and in runAction.
     */
    fun resetHeaderStyle() {
        editBinding.clAddText.background = null
        val color = getColor3(R.color.text_color)
        editBinding.tvAddText.setTextColor(color)
        editBinding.vwAddText.setBackgroundTintList(null)
        if (editModelUtil.showing) mDataBind.layoutFontControl.tvFont.performClick() // closes an open font panel with it
        mDataBind.layoutFontControl.root.hide() // the text tab or edit mode is left (image tab, another mode, runAction)
    }


    override  fun handleSelection(selectedHandler: PdfEditBase, runnable: (() -> Unit)?): Boolean {
        // Returns true only when this mode is the selected handler.
        return if (selectedHandler == this) {
            resetHeaderStyle()
            editModelUtil.active = true
            currentMode = EditMode.EditText
            mDataBind.pdfView.setPdfMode(currentMode)
            // Each header control gets an EditToolClickListener with its own code, from 0 to 3.
            editBinding.clText.setOnClickListener(EditToolClickListener(this, 0))
            editBinding.clImage.setOnClickListener(EditToolClickListener(this, 1))
            editBinding.clAddText.setOnClickListener(EditToolClickListener(this, 2))
            editBinding.ivRedoUndo.setOnClickListener(EditToolClickListener(this, 3))
                 // Shared editor state is cleared and this mode becomes its listener.
                 TextEditorHolder.EDITOR.run {
                     clearState()
                     unusedFlag = false
                     this.listener = this@TextEditMode
            }
            editBinding.root.run {
                // The header expands to a height of 70 dp.
                animateHeight(this, 70.dpToPxInt())
            }
                (ResourceUtils.getString(R.string.add_text)).let { name ->
                    editBinding.run {
                        tvAddText.text = name
                        vwAddText.setBackgroundResource(R.drawable.tab_text_src)
                    }
                }
            editBinding.run {
                vwText.show()
                vwImage.invisible()
            }
                EditSessionHolder.instance.run {
                    resetTransform()
                }
            // The undo icon starts invisible, but its tint already reflects whether the stack is
            // empty.
            editBinding.ivRedoUndo.invisible()
            EditSessionHolder.instance.undoStack.run{
                changeListener= this@TextEditMode.changeListener
                editBinding.ivRedoUndo.imageTintList = if (this.isEmpty()) disabledTint else enabledTint
            }
            mDataBind.pdfView.invalidate()
            saveBundle("pdfView_edit", null)

            true
        } else {
            resetHeaderStyle()
            editBinding.root.hide()
            // Leaving resets whichever editor matches currentMode.
            if (currentMode == EditMode.EditText) {
                TextEditorHolder.EDITOR.reset()
            } else {
                EditSessionHolder.instance.reset()
            }
            false
        }
    }

    /**
     * Always returns false after tearing down the editor state and hiding the header, with
     * animation when asked.
     */
    override suspend fun runAction(animated: Boolean): Boolean {
        resetHeaderStyle()
        TextEditorHolder.EDITOR.run {
            reset()
        }
        EditSessionHolder.instance.reset()
        TextEditorHolder.EDITOR.listener = null
        TextEditorHolder.EDITOR.handler= null
        hideViewAnimated(editBinding.root, animated)
        return false
    }
}
