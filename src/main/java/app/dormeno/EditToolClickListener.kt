/*
 * Handles clicks on the text-edit header, and the constructor type picks the action: 0 opens the
 * text tab, 1 opens the image tab, 2 arms adding, and any other value undoes. Every branch works
 * on the owner's bindings and on two shared objects, the editor in TextEditorHolder.EDITOR and
 * EditSessionHolder.instance. Which tab is showing (vwText visible or not) decides how the later
 * add and undo clicks behave. The tab branches set owner.currentMode and pdfView.pdfMode together
 * so the two stay equal.
 */
package app.dormeno

import util.show
import util.invisible
import app.util3.ViewUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdf.core.belrotix.BelroTix
import com.ralvalor.pdfeditorandriod.R
import app.util3.ScreenUtils.dpToPx
import app.util3.getColor3
import app.util3.ResourceUtils
import app.util3.saveBundle
import app.util3.showToast
import app.sync.SdkLock
import app.activity.ActivityHolder
import kotlinx.coroutines.launch
import app.belrotix.BelroTixHolder
import app.font.charset.EditMode
import app.pdf.edit.EditSessionHolder
import app.pdf.edit.TextEditorHolder

/**
 * 编辑头部工具项点击监听器，按 type 区分具体操作
 */
internal class EditToolClickListener(
    val owner: TextEditMode,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val string = ResourceUtils.getString(R.string.add_text)
                owner.editBinding.tvAddText.text = string
                owner.editBinding.vwAddText.setBackgroundResource(R.drawable.tab_text_src)
                // The add and undo branches test whether vwText is visible to tell the text tab
                // from the image tab.
                owner.editBinding.vwText.show()
                owner.editBinding.vwImage.invisible()
                val pdfView = owner.mDataBind.pdfView
                // The mode switch, transform reset and page reload run only when the view is not
                // already in text mode, so a second click on this tab does not reload the pages.
                if (pdfView.pdfMode != EditMode.EditText) {
                    owner.currentMode = EditMode.EditText
                    pdfView.pdfMode = EditMode.EditText
                    TextEditorHolder.EDITOR.run {
                        EditSessionHolder.instance.resetTransform()
                        pdfView.loadPages()
                    }

                }
                // The redo/undo icon is hidden and the editor is reset on every text-tab click,
                // even when the mode did not change; textState true marks the text tab.
                owner.editBinding.ivRedoUndo.invisible()
                TextEditorHolder.EDITOR.apply {
                    reset()
                    textState = true
                }
            }

            1 -> {
                val string = ResourceUtils.getString(R.string.add_image)
                owner.editBinding.tvAddText.text = string
                owner.editBinding.vwAddText.setBackgroundResource(R.drawable.ic_add_image)
                owner.editBinding.vwText.invisible()
                owner.editBinding.vwImage.show()
                val pdfView = owner.mDataBind.pdfView
                // The image tab does not check the current mode: it sets the mode and calls
                // addText on every click.
                owner.currentMode = EditMode.EditImage
                pdfView.pdfMode = EditMode.EditImage
                TextEditorHolder.EDITOR.apply {
                    addText()
                }
                owner.editBinding.ivRedoUndo.show()
                owner.resetHeaderStyle()
                // reset() runs after addText(), and textState false marks the image tab.
                TextEditorHolder.EDITOR.apply {
                    reset()
                    textState = false
                }
            }

            2 -> {
                // In the text tab the button toggles. An armed insert (unusedFlag, read by the tap
                // handler) is turned off and the header restyled. Otherwise adding is armed and the
                // button is highlighted.
                if (ViewUtils.isVisible(owner.editBinding.vwText)) {
                    val editor = TextEditorHolder.EDITOR
                    if (editor.unusedFlag) {
                        // 已存在活动文本
                        owner.resetHeaderStyle()
                        editor.reset()
                        editor.unusedFlag = false
                    } else {
                        saveBundle("edit_addText", null)
                        showToast(ResourceUtils.getString(R.string.tap_to_add_new_paragraph))
                        val selColor =
                            DrawableCreator.Builder().setCornersRadius(6.0f.dpToPx())
                                .setSolidColor(getColor3(R.color.base_root_background_1577e9)).build()
                        owner.editBinding.clAddText.background = selColor
                        val colorSel = getColor3(R.color.text_color_white)
                        owner.editBinding.tvAddText.setTextColor(colorSel)
                        val backgroundColor =
                            ContextCompat.getColorStateList(owner.context, R.color.text_color_white)
                        owner.editBinding.vwAddText.backgroundTintList = backgroundColor
                        // This listener recolours the redo/undo icon from EditSessionHolder's undo
                        // stack whenever the editor reports a change.
                        val tintListener = EditUndoTintListener(owner)
                        // unusedFlag and handler are written after reset(), so they are the last
                        // values set.
                        editor.reset()
                        editor.unusedFlag = true
                        editor.handler = tintListener
                    }
                } else {
                    // Outside the text tab, AddImageTask is launched on the current activity scope.
                    // With no scope, nothing happens.
                    val currentScope = ActivityHolder.currentScope()
                    currentScope?.launch(
                        block = AddImageTask(
                            owner,
                            null
                        )
                    )
                }
            }

            else -> {
                // Undo also depends on the tab: the text tab works on the editor's own undoStack,
                // and the image tab hands undo to the edit session.
                val textEditorController = TextEditorHolder.EDITOR
                val resetLIst = textEditorController.undoStack
                if (ViewUtils.isVisible(owner.editBinding.vwText)) {
                    // Text undo pops the last id and pushes it onto redoStack. The id is then
                    // undone in the native graph while holding the SdkLock monitor.
                    if (resetLIst != null && resetLIst.size > 0) {
                        // For example, with undoStack [5, 9] the id 9 is removed, appended to
                        // redoStack and passed to unDoBelroTix; a null or empty stack does
                        // nothing.
                        val last = resetLIst[resetLIst.size - 1]
                        resetLIst.removeAt(resetLIst.size - 1)
                        textEditorController.redoStack.add(last)

                        // 直接从PageGraph移除
                        synchronized(SdkLock::class.java) {
                            // An id of 0 still moves to redoStack but is not sent to the native
                            // undo.
                            if (last != 0L) {
                                // touches BelroTix so its class is initialised before the native call
                                BelroTix.defaultValue
                                BelroTixHolder.belroTix.unDoBelroTix(last)
                            }
                        }
                    }
                } else {
                    // Image-tab undo goes through the shared edit session, whose undo stack
                    // EditUndoTintListener watches.
                    EditSessionHolder.instance.undo()
                }
            }
        }
    }
}
